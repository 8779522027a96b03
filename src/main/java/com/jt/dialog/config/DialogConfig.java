package com.jt.dialog.config;

/**
 * What a ConfigDialog edits: the file that holds its text, its title, whether it saves on closing,
 * and the label and shortcut of its button.
 */
public class DialogConfig {
	String filePath;
	String title;
	boolean autoSave;
	String label;
	char shortcut;

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAutoSave(boolean autoSave) {
		this.autoSave = autoSave;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setShortcut(char shortcut) {
		this.shortcut = shortcut;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getLabel() {
		return label;
	}

	public char getShortcut() {
		return shortcut;
	}

	public boolean isAutoSave() {
		return autoSave;
	}
}
