package app.capture;

import obvirix.CameraQuery;

public class CameraStates {
    public static int getReadyState() {
        return CameraQuery.getResolution();
    }

    public static int getDefaultMode() {
        return CameraQuery.getFreeMemory();
    }

    public static int getMaxShots() {
        return CameraQuery.getTotalFrames();
    }

    public static int getShotCount() {
        return CameraQuery.getLeftFrames();
    }
}
