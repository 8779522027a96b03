/*
 * Reads three camera counters once on its own thread and records RESULT_FOUND if any of them is
 * nonzero. Callers poll the phase, which becomes a timeout once a running check outlasts the
 * limit.
 */
package unnamed;

import app.capture.CameraStates;
import obvirix.CameraState;

class TimedWorker extends Thread
	implements CameraState
{
	// phase: idle, running, finished or timed out
	volatile int phase = STATE_READY;
	// timeout in milliseconds, none if not positive
	int timeoutMillis;
	long startTime;
	// final events
	public static final int RESULT_FOUND = 20;
	public static final int RESULT_NONE = 21;
	
	/**
	 * Stays RESULT_NONE until run finishes its check.
	 */
	private int result = RESULT_NONE;


	public TimedWorker( int timeoutMillis )
	{
		this.timeoutMillis = timeoutMillis;
	}

	public void run()
	{
		startTime = System.currentTimeMillis();
		phase = STATE_RUNNING;
		final int SHOTS = CameraStates.getTotalFrames();
		final int LEFT = CameraStates.getLeftFrames();
		final int MEMORY = CameraStates.getFreeMemory();
		if ( SHOTS != 0 ) {
			result = RESULT_FOUND;
		} else if ( LEFT != 0 ) {
			result = RESULT_FOUND;
		} else if ( MEMORY != 0 ) {
			result = RESULT_FOUND;		
		} else {
			result = RESULT_NONE;
		}
		phase = STATE_DONE;
	}

	public int getStatus()
	{
		return getPhase();
	}

	public int getPhase()
	{
		// A timeout is detected only when polled. For example, with a 500 ms limit and 620 ms
		// elapsed, the phase turns to STATE_TIMEOUT and the elapsed time is printed.
		if ( phase == STATE_RUNNING ) {
			if ( timeoutMillis > 0 ) {
				if ( (System.currentTimeMillis() - startTime) > timeoutMillis ) {
					phase = STATE_TIMEOUT;
					System.out.println( System.currentTimeMillis() - startTime );
				}
			}
		}
		return phase;
	}

	public int getResult()
	{
		return result;
	}
}
