package asia.remix.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 簡易プリファレンスライブラリ
 * SharedPreferencesへのリード・ライトを作業 type限定・キーのpathレス
 * ライブラリではあるが、SharedPreferencesの仕様にあわせるため、
 * staticメソッドで実装
 */
public class Preferences {

  static final String TAG = "Preferences";

  // SharedPreferences

  /**
   * String値の取得
   * @param context
   * @param sKEY 読み取り対象キー
   * @param sDefault String形式の規定値
   * @return String 値
   */
  public static String get(Context context, String sKEY, String sDefault) {
    // Every accessor uses the same private "Preferences" file, so keys share one namespace across
    // all value types. Reading a key with a different type from the one stored throws
    // ClassCastException.
    SharedPreferences sp = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    return sp.getString(sKEY, sDefault);
  }
  /**
   * String値の設定
   * @param context
   * @param sKEY 設定キー
   * @param sValue String形式の値
   */
  public static void set(Context context, String sKEY, String sValue) {
    SharedPreferences sp = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putString(sKEY, sValue);
    // commit writes synchronously on the calling thread before returning.
    editor.commit();
  }

  /**
   * float値の取得
   * @param context
   * @param sKEY 読み取り対象キー
   * @param fDefault float形式の規定値
   * @return float 値
   */
  public static float get(Context context, String sKEY, float fDefault) {
    // Overloads are picked by the default's type: 1f reads a float, 1L a long and 1 an int, so the
    // literal must match the type that was stored.
    SharedPreferences sp = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    return sp.getFloat(sKEY, fDefault);
  }
  /**
   * float値の設定
   * @param context
   * @param sKEY 設定キー
   * @param fValue float形式の値
   */
  public static void set(Context context, String sKEY, float fValue) {
    SharedPreferences sp = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putFloat(sKEY, fValue);
    editor.commit();
  }

  /**
   * long値の取得
   * @param context
   * @param sKEY 読み取り対象キー
   * @param lDefault long形式の規定値
   * @return long 値
   */
  public static long get(Context context, String sKEY, long lDefault) {
    SharedPreferences sp = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    return sp.getLong(sKEY, lDefault);
  }
  /**
   * long値の設定
   * @param context
   * @param sKEY 設定キー
   * @param lValue long形式の値
   */
  public static void set(Context context, String sKEY, long lValue) {
    SharedPreferences sp = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putLong(sKEY, lValue);
    // A key written as long must be read back with a long default, not an int one.
    editor.commit();
  }

  /**
   * int値の取得
   * @param context
   * @param sKEY 読み取り対象キー
   * @param iDefault int形式の規定値
   * @return int 値
   */
  public static int get(Context context, String sKEY, int iDefault) {
    SharedPreferences sp = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    return sp.getInt(sKEY, iDefault);
  }
  /**
   * int値の設定
   * @param context
   * @param sKEY 設定キー
   * @param iValue int形式の値
   */
  public static void set(Context context, String sKEY, int iValue) {
    SharedPreferences sp = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putInt(sKEY, iValue);
    // An int written here cannot be read back through the long or float getters.
    editor.commit();
  }

  /**
   * boolean値の取得
   * @param context
   * @param sKEY 読み取り対象キー
   * @param bDefault boolean形式の規定値
   * @return boolean 値
   */
  public static boolean get(Context context, String sKEY, boolean bDefault) {
    SharedPreferences sp = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    return sp.getBoolean(sKEY, bDefault);
  }
  /**
   * boolean値の設定
   * @param context
   * @param sKEY 設定キー
   * @param bValue boolean形式の値
   */
  public static void set(Context context, String sKEY, boolean bValue) {
    SharedPreferences sp = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putBoolean(sKEY, bValue);
    editor.commit();
  }

}
