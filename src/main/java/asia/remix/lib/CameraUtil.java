/*
 * Static helpers around the legacy android.hardware.Camera API. They log or return a camera's
 * supported focus, flash and white-balance modes, and check the autofocus system feature. They
 * also pick preview and picture sizes from lists the camera reports, and compute how far to turn
 * the preview for the current display rotation. The methods share no state except the ORIENTATIONS
 * table, which the orientation calculation reads.
 */
package asia.remix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Surface;

import java.util.List;

public class CameraUtil {
    /**
     * Maps the Surface.ROTATION_* constants to degrees; SparseIntArray.get returns 0 for a key it
     * lacks.
     */
    static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    static final String TAG = "CameraUtil";

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 0);
        ORIENTATIONS.append(Surface.ROTATION_90, 90);
        ORIENTATIONS.append(Surface.ROTATION_180, 180);
        ORIENTATIONS.append(Surface.ROTATION_270, 270);
    }

    public static void debugFocusMode(Camera.Parameters params) {
        List<String> listFocus = params.getSupportedFocusModes();
        for (int i = 0; i < listFocus.size(); i++) {
            Log.d(TAG, "SupportedFocusModes: " + listFocus.get(i));
        }
    }

    public static List<String> getSupportFlash(Camera camera) {
        return camera.getParameters().getSupportedFlashModes();
    }

    public static List<String> getSupportWhiteBalance(Camera camera) {
        return camera.getParameters().getSupportedWhiteBalance();
    }

    public static boolean isSupportFocus(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    }

    /**
     * Picks the size whose aspect ratio is within 0.1 of w/h and whose height is closest to h;
     * when no size is that close in ratio, it falls back to the closest height alone. Example:
     * w=1280, h=720 gives ratio 1.78; 1920x1080 and 1280x720 both match it, with height gaps 360
     * and 0, so 1280x720 wins. The strict < keeps the first of equal gaps, and an empty list
     * returns null.
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        if (sizes == null) {
            return null;
        }
        Camera.Size optimalSize = null;
        double ratio = (double) w / h;
        double minDiff = Double.MAX_VALUE;
        double ASPECT_TOLERANCE = 0.1;
        for (Camera.Size size : sizes) {
            if (Math.abs((double) size.width / size.height - ratio) <= ASPECT_TOLERANCE && Math.abs(size.height - h) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
            }
        }
        if (optimalSize == null) {
            double minDiff2 = Double.MAX_VALUE;
            for (Camera.Size size2 : sizes) {
                if (Math.abs(size2.height - h) < minDiff2) {
                    optimalSize = size2;
                    minDiff2 = Math.abs(size2.height - h);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Returns the list's first entry, or null for a null or empty list; it does not compare sizes.
     */
    public static Camera.Size getMaxPictureSize(List<Camera.Size> listSizes) {
        if (listSizes != null && listSizes.size() > 0) {
            return listSizes.get(0);
        }
        return null;
    }

    public static int getCameraDisplayOrientation(Activity activity) {
        int degrees = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Reads the info of camera 0 only, whichever way it faces.
        Camera.getCameraInfo(0, info);
        int sensorOrientation = info.orientation;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int rotation_degrees = ORIENTATIONS.get(rotation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera's image is mirrored, so the sum is turned back. Example: sensor
            // 270 with ROTATION_0 gives (360 - 270) % 360 = 90.
            degrees = (360 - (sensorOrientation + rotation_degrees) % 360) % 360;
        } else {
            // Back camera: adding 360 keeps the difference non-negative. Example: sensor 90 with
            // ROTATION_270 gives (90 - 270 + 360) % 360 = 180.
            degrees = ((sensorOrientation - rotation_degrees) + 360) % 360;
        }
        Log.d(TAG, String.format("カメラ %d:%s側 info.orientation %d", info.facing,
                info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "スクリーン" : "背面", info.orientation));
        Log.d(TAG, String.format("getRotation()%d %d→補正%d度", rotation, rotation_degrees, degrees));
        return degrees;
    }
}
