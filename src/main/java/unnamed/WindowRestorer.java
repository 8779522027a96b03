package unnamed;

 class WindowRestorer implements Runnable {

	private final EditorWindow window;

	WindowRestorer(EditorWindow window) { this.window = window; }

	@Override
	public void run() {
		StatusDisplay.updateControls();

		if (!RuntimeSettings.bypass && RuntimeSettings.getOsKind() == 3) {
			MainFrame.statusDisplay.setActive(false);

			window.getFrame().setEnabled(true);
			window.getFrame().toFront();
			window.getFrame().contentPane.invalidate();
			window.getFrame().validate();

		}

	}
}
