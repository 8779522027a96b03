/*
 * Runnable that refreshes the StatusDisplay controls. When RuntimeSettings reports OS kind
 * OPTION_C, it also deactivates the status display and re-enables, raises and revalidates the
 * editor frame.
 */
package unnamed;

 class WindowRestorer implements Runnable {

	private final EditorWindow window;

	WindowRestorer(EditorWindow window) { this.window = window; }

	@Override
	public void run() {
		StatusDisplay.updateControls();

		if (!RuntimeSettings.bypass && RuntimeSettings.getOsKind() == RuntimeSettings.OPTION_C) {
			MainFrame.statusDisplay.setActive(false);

			window.getFrame().setEnabled(true);
			window.getFrame().toFront();
			window.getFrame().contentPane.invalidate();
			window.getFrame().validate();

		}

	}
}
