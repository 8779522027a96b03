package obvirix;

public class CameraMethod {
    static {
        try {
            System.loadLibrary("");
        } catch (final UnsatisfiedLinkError e) {
            System.out.println("");
        } catch (final SecurityException e) {
            e.printStackTrace();
        }
    }
    // Switch read by the camera threads to pick their alternate code path
    public static boolean busy;

    static native int snapshot();

    static native int saveImage(int frameIndex, String fileName);

    static native int freeMemory();

    static native int resolution();

    static native int totalFrames();

    static native int leftFrames();
}
