package app.media;

import java.awt.Image;

class FrameExtractor extends Thread {

    /*
     * Frame grabber link
     */
    private final FrameGrabber grabber;

    /*
     * Start offset
     */
    double startTime = 0;

    /*
     * Time step
     */
    double timeStep = 0;

    /*
     * Time scale of the movie
     */
    int timeScale = 0;

    /*
     * Max value
     */
    int maxValue = 0;

    /*
     * frame count
     */
    int frameCount = 0;

    /*
     * Progress dialog
     */
    ProgressDialog progressDialog;

    /**
     * Creates a new processor
     * 
     * @param grabber
     *            reference to the frame grabber
     * @param offset
     *            time offset within the movie
     * 
     */
    FrameExtractor(FrameGrabber grabber, double offset, int count, double step,
            int timeScale, int end, ProgressDialog progress) {
        this.grabber = grabber;
        timeStep = step;
        startTime = offset;
        frameCount = count;
        this.timeScale = timeScale;
        maxValue = end;
        progressDialog = progress;
    }

    /**
     * Grabs the frames one after another and reports the progress
     */
    public void run() {
        boolean z = ExtractDialog.standalone;
        System.currentTimeMillis();
        for (int i = 0; i < frameCount; i++) {
            progressDialog.setProgress(i * 100 / frameCount);
            double t = startTime + i * timeStep;
            if (z) {
                return;
            }

            /*
             * Stop once the requested time lies past the limit
             */
            if (z || t * timeScale > maxValue) {
                System.out.println(unscramble("")); //$NON-NLS-1$
                break;
            }

            /*
             * Grab a frame
             */
            Image frame = FrameGrabber.fetchImage(grabber, t);
            grabber.fireImageReady(new FrameEvent(grabber, frame, i));
        }
        progressDialog.setProgress(100);
        progressDialog.setVisible(false);
        progressDialog.dispose();
        System.out.println(unscramble("")); //$NON-NLS-1$
        grabber.finish();
    }

    /*
     * Decodes a scrambled string literal
     */
    private static String unscramble(String arg) {
        char[] ch = arg.toCharArray();
        for (int x = 0; x < ch.length; x++) {
            ch[x] ^= x % 5 == 0 ? 56 : (x % 5 == 1 ? 58 : (x % 5 == 2 ? 60
                    : (x % 5 == 3 ? 1 : 66)));
        }
        return new String(ch);
    }

}
