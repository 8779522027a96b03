/*
 * Starts a target thread and polls it, yielding between checks, until it ends or the timeout in
 * milliseconds has passed. It then records whether the target finished or timed out. getStatus
 * reads that state, which stays STATE_READY while run is still polling, and for good when no
 * target was given.
 */
package app.ui;

public class TimeoutThread extends Thread
{
  public static final int STATE_READY = 1;
  public static final int STATE_FINISHED = 2;
  public static final int STATE_TIMED_OUT = 3;
  private int timeout = 60000;
  private Thread target = null;
  private int state = STATE_READY;
  
  public TimeoutThread(int timeout, Thread target)
  {
    this.timeout = timeout;
    this.target = target;
  }
  
  public void run()
  {
    int i = ResourceLookup.mode;
    if (target != null) {
      long start = System.currentTimeMillis();
      
      target.start();
      // Spins with yield rather than sleeping. For example, with timeout 500, a target still alive
      // at 520 ms leaves the polling branch and reaches the final isAlive check.
      for (;;)
      {
        int k;
        check: {
          if (target.isAlive())
          {
            long now = System.currentTimeMillis();
            k = now - start < timeout ? -1 : now - start == timeout ? 0 : 1;
            if (i != 0) {
              break check;
            }
            if (k < 0)
            {
              Thread.yield(); if (i == 0)
                continue;
            }
          }
          if (i != 0) break;
          // A last liveness check after the deadline lets a target that ended right at the limit
          // count as finished, not timed out.
          k = target.isAlive() ? 1 : 0;
        }
        if (k == 0) {
          state = STATE_FINISHED;
          if (i == 0) {
            return;
          }
        }
        break;
      }

      // Reached when the target is still alive after the deadline; run returns without stopping or
      // interrupting it.
      state = STATE_TIMED_OUT;
    }
  }
  
  public int getStatus()
  {
    return state;
  }
}
