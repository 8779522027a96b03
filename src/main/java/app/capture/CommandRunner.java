/*
 * Starts a SaveThread from timeout and input, without waiting for it.
 */
package app.capture;

import obvirix.SaveThread;

public class CommandRunner {
    public static void launchCommand(int timeout, String input) {
        new SaveThread(timeout, input).start();
    }
}
