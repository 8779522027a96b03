package unnamed;

 class DisableButtonTask implements Runnable {

	private final EditorWindow window;

	DisableButtonTask(EditorWindow window) { this.window = window; }

	@Override
	public void run() {

		if (!RuntimeSettings.bypass && RuntimeSettings.getOsKind() == 3) {
			EditorWindow.getFrame(window).setEnabled(false);
			MainFrame.statusDisplay.setActive(true);
		}

		EditorWindow.getFrame(window).setBusy(false);

	}

}
