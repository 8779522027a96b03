package app.media;

import quicktime.QTException;
import quicktime.app.time.Ticklish;
import quicktime.app.time.Timer;

/**
 * Told by a timer as time goes by.
 */
interface TimeListener extends Ticklish {
    void action(Timer timer, long time);

    default boolean tickle(float errorRate, int time) throws QTException {
        action(null, time);
        return true;
    }
}
