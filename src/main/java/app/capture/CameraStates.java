/*
 * Exposes camera status values as static ints, each method passing straight through to the
 * matching CameraQuery call without caching or conversion.
 */
package app.capture;

import obvirix.CameraQuery;

public class CameraStates {
    public static int getResolution() {
        return CameraQuery.getResolution();
    }

    public static int getFreeMemory() {
        return CameraQuery.getFreeMemory();
    }

    public static int getTotalFrames() {
        return CameraQuery.getTotalFrames();
    }

    public static int getLeftFrames() {
        return CameraQuery.getLeftFrames();
    }
}
