package unnamed;

/**
 * Utility thread; runs loop to control an AnimatedFramePanel instance concurrently.
 */
class PlaybackThread extends Thread {

	/** Step mode; one of:<br>
   * 0: no stepping
   * 1: set by stepForward
   * 2: set by stepBackward */
	volatile int mode;

	/** Associated filmstrip. */
	private AnimatedFramePanel owner;

	/**
   *  Creates a background thread to play a sequence of images.
	 *
   * @param owner  the associated AnimatedFramePanel instance
	 */
	PlaybackThread(AnimatedFramePanel owner)
	{ // mode starts at 0
		this.owner = owner;
		mode = 0;
		setDaemon(true);
	}

	/**
	 * Secondary constructor that creates a background thread with
	 * the specified mode.
	 *
	 * @param owner  the associated AnimatedFramePanel instance
	 * @param mode  initial step mode
	 */
	PlaybackThread(AnimatedFramePanel owner, int mode)
	{
		this(owner);
		this.owner = owner;
		this.mode = mode;
	}

	/* Runtime controls */

/** Sets this thread to step mode 1. <br><br> Notifies potentially waiting thread. */
	synchronized void stepForward()
	{
		setPaused(false);
		mode = 1;
		notify();
	}

/** Sets this thread to step mode 2. <br><br> Notifies potentially waiting thread. */
      synchronized void stepBackward()
      {
          setPaused(false);
          mode = 2;
          notify();
      }

/** Sets the owner's flag and clears the step mode. */
	void reset()
	{
		setPaused(true);
		mode = 0;
	}

	/**
	Animation loop.

     * Steps the owner panel every 100 ms while it is enabled.

	 */
	public void run()
	{
		boolean bypass = RuntimeSettings.bypass;
		while(AnimatedFramePanel.isEnabled(owner))
		{
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (!bypass) {
			switch(mode) {
			case 1:
				AnimatedFramePanel.decrementFrame(owner);
				if (bypass == true) {
					AnimatedFramePanel.incrementFrame(owner);
				}
				break;
			case 2:
				AnimatedFramePanel.incrementFrame(owner);
				break;
			case 0:
			default:
			}

			AnimatedFramePanel.setFrameIndex(owner,  (AnimatedFramePanel.getFrameIndex(owner) + AnimatedFramePanel.getFrameCount(owner)) % AnimatedFramePanel.getFrameCount(owner) );
			}
			owner.repaint();

			if (bypass == true) { break; }
		}


	}

      /**
 * Checks state of the animation control flag on owner panel.
 * @return the owner's flag
 */
	boolean isReady()
	{
		return AnimatedFramePanel.isFlipping(owner);
	}

      void setPaused(boolean paused)
	{
		AnimatedFramePanel.setFlipping(owner, paused);
	}

}
