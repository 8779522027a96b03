// Stand-in for QuickTime for Java, which no registry serves: a thread that calls its Ticklish period/scale seconds apart while active.
package quicktime.app.time;

import quicktime.QTException;
import quicktime.std.movies.Movie;

public class Timer implements Runnable {
	private final long periodMillis;
	private final Ticklish target;
	private volatile Thread thread;

	/**
	 * The timeBase argument is ignored in this stub; QuickTime for Java ties the timer to the
	 * movie's time base.
	 */
	public Timer(int scale, int period, Ticklish target, Movie timeBase) throws QTException {
		periodMillis = Math.max(1, 1000L * period / scale);
		this.target = target;
	}

	public synchronized void setActive(boolean active) throws QTException {
		if (active && thread == null) {
			thread = new Thread(this);
			thread.setDaemon(true);
			thread.start();
		} else if (!active) {
			thread = null;
		}
	}

	public void run() {
		long start = System.currentTimeMillis();
		while (thread == Thread.currentThread()) {
			try {
				Thread.sleep(periodMillis);
				target.tickle(1f, (int) (System.currentTimeMillis() - start));
			} catch (InterruptedException e) {
				return;
			} catch (QTException e) {
				e.printStackTrace();
			}
		}
	}
}
