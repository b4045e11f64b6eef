/*
 * Checks CameraUtil's choice of preview and picture sizes from a fixed list, and its display
 * orientation for back and front cameras, under Robolectric's shadow camera. The orientation
 * helper registers one camera's info under id 0 and sets the rotation of a fresh activity's
 * display before asking CameraUtil for the angle.
 */
package asia.remix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilTest {
    @Test
    public void sizesAreChosenByRatioThenHeight() {
        // Camera.open() is needed only because Camera.Size is an inner class, so each size has to
        // be built from a Camera instance.
        Camera camera = Camera.open();
        List<Camera.Size> sizes = Arrays.asList(
                camera.new Size(1920, 1080), camera.new Size(1280, 720), camera.new Size(640, 480));

        // A 1280x700 target picks 1280x720: its 1.78 ratio is nearer 1280/700 ≈ 1.83 than
        // 640x480's 1.33, and 1920x1080 has the same ratio but its 1080 height is further from 700
        // than 720 is.
        assertSame(sizes.get(1), CameraUtil.getOptimalPreviewSize(sizes, 1280, 700));
        // no 1:1 size: the closest height wins
        assertSame(sizes.get(0), CameraUtil.getOptimalPreviewSize(sizes, 1000, 1000));
        // A null list gives null rather than an exception.
        assertNull(CameraUtil.getOptimalPreviewSize(null, 1280, 720));
        // 1920x1080, largest in both width and height, is expected as the picture size.
        assertSame(sizes.get(0), CameraUtil.getMaxPictureSize(sizes));
        // An empty list gives null.
        assertNull(CameraUtil.getMaxPictureSize(Collections.<Camera.Size>emptyList()));
    }

    /**
     * Returns CameraUtil's angle for one camera with the given facing and sensor orientation,
     * while the display reports the given rotation.
     */
    private static int orientation(int facing, int sensor, int rotation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = sensor;
        ShadowCamera.addCameraInfo(0, info);
        Activity activity = Host.activity();
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(rotation);
        return CameraUtil.getCameraDisplayOrientation(activity);
    }

    @Test
    public void backCameraOrientationFollowsTheDisplay() {
        // A back sensor at 90 gives 90 when upright and 180 at ROTATION_270, matching (90 − 270 +
        // 360) % 360.
        assertEquals(90, orientation(Camera.CameraInfo.CAMERA_FACING_BACK, 90, Surface.ROTATION_0));
        assertEquals(180, orientation(Camera.CameraInfo.CAMERA_FACING_BACK, 90, Surface.ROTATION_270));
    }

    @Test
    public void frontCameraOrientationIsMirrored() {
        // A front sensor at 270 with no rotation gives 90, the mirrored (360 − 270) % 360.
        assertEquals(90, orientation(Camera.CameraInfo.CAMERA_FACING_FRONT, 270, Surface.ROTATION_0));
    }
}
