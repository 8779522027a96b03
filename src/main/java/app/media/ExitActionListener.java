/*
 * Ends the JVM with the status code given at construction whenever an attached component fires an
 * action.
 */
package app.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Exit the application when the action occurs
class ExitActionListener  implements ActionListener {
    private final int exitCode;
    ExitActionListener(int exitCode) {
        this.exitCode = exitCode;
    }
    public void actionPerformed(ActionEvent e) {
        System.exit(exitCode);
    }
}
