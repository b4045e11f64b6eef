/*
 * Writes one key of each type that Preferences.set accepts through an activity context, and reads
 * each back with the matching get overload, whose last argument is the default returned when the
 * key is absent.
 */
package asia.remix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Test
    public void eachTypeReadsBackAndAMissingKeyGivesTheDefault() {
        Context context = Host.activity();
        Preferences.set(context, "s", "text");
        Preferences.set(context, "f", 1.5f);
        // 1 << 40 does not fit in an int, so reading it back proves the long is kept whole.
        Preferences.set(context, "l", 1L << 40);
        Preferences.set(context, "i", 42);
        Preferences.set(context, "b", true);

        assertEquals("text", Preferences.get(context, "s", "none"));
        // 1.5 is exact as a binary float, so a zero delta is enough.
        assertEquals(1.5f, Preferences.get(context, "f", 0f), 0f);
        assertEquals(1L << 40, Preferences.get(context, "l", 0L));
        assertEquals(42, Preferences.get(context, "i", 0));
        assertTrue(Preferences.get(context, "b", false));
        // Missing keys return the given default for both the string and the int overloads.
        assertEquals("none", Preferences.get(context, "missing", "none"));
        assertEquals(7, Preferences.get(context, "missing", 7));
    }
}
