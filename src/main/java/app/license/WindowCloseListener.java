/*
 * Routes a window-closing event to LoginDialog.closeAndExit for the dialog this listener was built
 * with.
 */
package app.license;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
	private final LoginDialog dialog;

	WindowCloseListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent evt) {
		LoginDialog.closeAndExit(this.dialog);
	}
}
