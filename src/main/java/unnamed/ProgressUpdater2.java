/*
 * Holds a progress value and writes it to a JProgressBar, either directly or by running itself on
 * the Swing event thread. Without a bar, it writes to its own unattached JProgressBar.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

class ProgressUpdater2 implements Runnable {
    float			progress	= 0f;
    JProgressBar	progressBar	= new JProgressBar();

    public ProgressUpdater2(JProgressBar bar, float prog) {if(!RuntimeSettings.bypass){
	if (bar != null)
	    progressBar = bar;
	progress = prog;}
    }

    public ProgressUpdater2(JProgressBar bar) {
	this(bar, 0f);
    }

    public ProgressUpdater2(float prog) {
	this(null, prog);
    }

    public void run() {
	// The float is truncated toward zero, so 42.9 shows as 42.
	progressBar.setValue((int) progress);
	System.out.println(progress);
    }

    /**
     * Applies the value on the calling thread, unlike the two methods below.
     */
    public void setProgress(float prog) {
	progress = prog;
	run();
    }

    /**
     * Blocks until the event thread has applied the value; invokeAndWait cannot be called from the
     * event thread itself.
     */
    public void setProgressAndWait(float prog) {
	progress = prog;
	try {
	    SwingUtilities.invokeAndWait(this);
	} catch (Exception e){
	    e.printStackTrace();
	}
    }

    public void setProgressLater(float prog) {
	progress = prog;
	SwingUtilities.invokeLater(this);
    }

    /**
     * Sets the value and repaints comp at once, without queueing; when comp is null, the bar
     * itself is repainted instead.
     */
    public void paintProgressOn(int value, JComponent comp) {
	boolean bp=RuntimeSettings.bypass;
	JProgressBar pbar=progressBar;
	int p2=value;
	if(!bp){
	pbar.setValue(p2);
	if (comp != null) {
	    comp.paintImmediately(0, 0, comp.getWidth(), comp.getHeight());
	    if(!bp) return;
	}p2=0;
	    pbar=progressBar;
	}
	pbar.paintImmediately(p2, 0, progressBar.getWidth(), progressBar
		.getHeight());
    }

    public void paintProgress(int value) {
	paintProgressOn(value, null);
    }

}
