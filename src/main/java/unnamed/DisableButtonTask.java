/*
 * Runnable that disables the editor frame and activates the shared status display when
 * RuntimeSettings reports OS kind 3, then clears the frame's busy flag.
 */
package unnamed;

 class DisableButtonTask implements Runnable {

	private final EditorWindow window;

	DisableButtonTask(EditorWindow window) { this.window = window; }

	@Override
	public void run() {

		if (!RuntimeSettings.bypass && RuntimeSettings.getOsKind() == 3) {
			window.getFrame().setEnabled(false);
			MainFrame.statusDisplay.setActive(true);
		}

		window.getFrame().setBusy(false);

	}

}
