package unnamed;

import app.capture.CameraStates;
import obvirix.CameraState;

class TimedWorker extends Thread
	implements CameraState
{
	// phase: 10 idle, 11 running, 12 finished, 14 timed out
	volatile int phase = 10;
	// timeout in milliseconds, none if not positive
	int timeoutMillis;
	long startTime;
	// final events
	public static final int RESULT_FOUND = 20;
	public static final int RESULT_NONE = 21;
	
	private int result = RESULT_NONE;


	public TimedWorker( int timeoutMillis )
	{
		this.timeoutMillis = timeoutMillis;
	}

	public void run()
	{
		startTime = System.currentTimeMillis();
		phase = 11;
		final int SHOTS = CameraStates.getMaxShots();
		final int LEFT = CameraStates.getShotCount();
		final int TYPE = CameraStates.getDefaultMode();
		if ( SHOTS != 0 ) {
			result = RESULT_FOUND;
		} else if ( LEFT != 0 ) {
			result = RESULT_FOUND;
		} else if ( TYPE != 0 ) {
			result = RESULT_FOUND;		
		} else {
			result = RESULT_NONE;
		}
		phase = 12;
	}

	public int getStatus()
	{
		return getPhase();
	}

	public int getPhase()
	{
		if ( phase == 11 ) {
			if ( timeoutMillis > 0 ) {
				if ( (System.currentTimeMillis() - startTime) > timeoutMillis ) {
					phase = 14;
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
