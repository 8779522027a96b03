/*
 * Accessory panel for a JFileChooser. Its four buttons get listeners that call back the on
 * methods, which approve, clear or cancel the chooser's selection. getFiles reads the result in
 * both single- and multi-selection form.
 */
package app.ui;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * The file chooser's accessory: buttons that open, reset or cancel the choice; it hands on the
 * chosen files.
 */
public class ChooserActions extends JPanel
{
  JFileChooser chooser;
  JButton openButton = new JButton();
  JButton resetButton = new JButton();
  JButton helpButton = new JButton();
  JButton cancelButton = new JButton();

  public ChooserActions(JFileChooser chooser)
  {
    this.chooser = chooser;
    openButton.addActionListener(new OpenActionListener(this));
    resetButton.addActionListener(new ResetActionListener(this));
    helpButton.addActionListener(new HelpActionListener(this));
    cancelButton.addActionListener(new CancelActionListener(this));
    add(openButton);
    add(resetButton);
    add(helpButton);
    add(cancelButton);
  }

  /** The chosen files, or null when none is chosen. */
  public File[] getFiles() {
    File[] files = chooser.getSelectedFiles();
    // When the multi-selection array is empty but a single file is selected, that file is returned
    // as a one-element array.
    if (files.length == 0 && chooser.getSelectedFile() != null) {
      files = new File[] {chooser.getSelectedFile()};
    }
    // An empty choice gives null rather than an empty array, so callers test for null.
    return files.length == 0 ? null : files;
  }

  void onOpen(java.awt.event.ActionEvent event) {
    chooser.approveSelection();
  }

  void onReset(java.awt.event.ActionEvent event) {
    // Passing null clears the chooser's selection.
    chooser.setSelectedFiles(null);
  }

  void onHelp(java.awt.event.ActionEvent event) {
  }

  void onCancel(java.awt.event.ActionEvent event) {
    chooser.cancelSelection();
  }
}
