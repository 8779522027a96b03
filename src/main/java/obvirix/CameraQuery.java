package obvirix;

import unnamed.Config;

public class CameraQuery {
    public static int getResolution() {
        Config.setEnabled(true);
        final int result = CameraMethod.resolution();
        Config.setEnabled(false);
        return result;
    }

    public static int getFreeMemory() {
        Config.setEnabled(true);
        final int result = CameraMethod.freeMemory();
        Config.setEnabled(false);
        return result;
    }

    public static int getTotalFrames() {
        Config.setEnabled(true);
        final int result = CameraMethod.totalFrames();
        Config.setEnabled(false);
        return result;
    }

    public static int getLeftFrames() {
        Config.setEnabled(true);
        final int result = CameraMethod.leftFrames();
        Config.setEnabled(false);
        return result;
    }
}
