package unnamed;

 class WindowRestorer implements Runnable {

	private final EditorWindow window;

	WindowRestorer(EditorWindow window) { this.window = window; }

	@Override
	public void run() {
		StatusDisplay.updateControls();

		if (!RuntimeSettings.bypass && RuntimeSettings.getOsKind() == 3) {
			MainFrame.statusDisplay.setActive(false);

			EditorWindow.getFrame(window).setEnabled(true);
			EditorWindow.getFrame(window).toFront();
			EditorWindow.getFrame(window).contentPane.invalidate();
			EditorWindow.getFrame(window).validate();

		}

	}
}
