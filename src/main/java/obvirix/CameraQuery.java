/*
 * Static getters that read camera figures through the native CameraMethod calls. Each one sets
 * Config's camera-busy flag before the call and clears it after, so SaveThread and SnapshotThread,
 * which poll that flag, wait instead of using the camera at the same time.
 */
package obvirix;

import unnamed.Config;

public class CameraQuery {
    public static int getResolution() {
        Config.setCameraBusy(true);
        final int result = CameraMethod.resolution();
        Config.setCameraBusy(false);
        return result;
    }

    public static int getFreeMemory() {
        Config.setCameraBusy(true);
        final int result = CameraMethod.freeMemory();
        Config.setCameraBusy(false);
        return result;
    }

    public static int getTotalFrames() {
        Config.setCameraBusy(true);
        final int result = CameraMethod.totalFrames();
        Config.setCameraBusy(false);
        return result;
    }

    public static int getLeftFrames() {
        Config.setCameraBusy(true);
        final int result = CameraMethod.leftFrames();
        Config.setCameraBusy(false);
        return result;
    }
}
