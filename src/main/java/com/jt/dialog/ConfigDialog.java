/*
 * A modal dialog that loads the UTF-8 text of the file named by its DialogConfig into a text area.
 * When its single button is pressed, it writes the text back if the config asks for auto-save and
 * then disposes itself. The config also supplies the button's label and mnemonic.
 */
package com.jt.dialog;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.jt.dialog.config.DialogConfig;

/**
 * Edits the text of a configuration file; its button closes it, saving the text when the
 * configuration says so.
 */
public class ConfigDialog extends JDialog implements ActionListener {
	private final DialogConfig config;
	private final JTextArea text = new JTextArea(12, 40);
	private final JButton closeButton = new JButton();

	public ConfigDialog(Frame owner, String title, DialogConfig config) {
		// The dialog is modal, so making it visible blocks the caller until the button closes it.
		super(owner, title, true);
		this.config = config;
		File file = new File(config.getFilePath());
		try {
			// A missing file leaves the area empty. A read error is printed and the dialog still
			// opens.
			if (file.isFile()) {
				text.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		closeButton.setText(config.getLabel());
		closeButton.setMnemonic(config.getShortcut());
		closeButton.addActionListener(this);
		getContentPane().setLayout(new FlowLayout());
		getContentPane().add(new JScrollPane(text));
		getContentPane().add(closeButton);
		pack();
	}

	public void actionPerformed(ActionEvent e) {
		// Without auto-save, the edits are dropped on close.
		if (config.isAutoSave()) {
			try {
				// Files.write creates the file, or replaces its content, in UTF-8, the same
				// encoding used to read it.
				Files.write(new File(config.getFilePath()).toPath(), text.getText().getBytes(StandardCharsets.UTF_8));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Runs even when saving failed, so the dialog always closes.
		dispose();
	}
}
