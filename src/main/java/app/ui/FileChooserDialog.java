/*
 * Wraps a JFileChooser, with its own control buttons hidden, in a dialog that adds its own approve
 * and cancel buttons. The constructor lays out the components, adds a window listener and packs.
 * showDialog makes the dialog modal, centres it over the parent frame and blocks while it is
 * visible. approve and cancel record the outcome in result and close the dialog, so showDialog
 * returns APPROVE_OPTION or CANCEL_OPTION once the dialog is hidden.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class FileChooserDialog extends JDialog
{
  /**
   * Stays CANCEL_OPTION unless approve runs, so a dialog closed without approving reports a
   * cancel.
   */
  int result = JFileChooser.CANCEL_OPTION;
  Frame parent;
  JFileChooser chooser = new JFileChooser();
  JPanel contentPanel = new JPanel();
  FlowLayout contentLayout = new FlowLayout();
  JPanel buttonRow = new JPanel();
  JButton approveButton = new JButton();
  JButton cancelButton = new JButton();
  JPanel buttonPanel = new JPanel();
  ButtonRowLayout buttonLayout = new ButtonRowLayout();
  FlowLayout flowLayout = new FlowLayout();
  Component topStrut;
  Component bottomStrut;
  
  public FileChooserDialog(Frame parentFrame, String title, boolean modal)
  {
    super(parentFrame, title, modal);
    parent = parentFrame;
    // Any failure while building is printed and swallowed, which leaves a partly built dialog.
    try {
      initComponents();
      addListeners();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public FileChooserDialog() {
    // With no owner frame, showDialog skips the centring step.
    this(null, "", false);
  }
  

  private void initComponents()
    throws Exception
  {
    topStrut = Box.createVerticalStrut(5);
    bottomStrut = Box.createHorizontalStrut(5);
    

    chooser.setPreferredSize(new Dimension(370, 245));
    // Hides the chooser's own buttons; approveButton and cancelButton below take their place.
    chooser.setControlButtonsAreShown(false);
    getContentPane().setLayout(new FlowLayout());
    
    contentPanel.setLayout(contentLayout);
    
    approveButton.setMnemonic('O');
    // The label comes from a decoded constant; setApproveText and setCancelText replace it later.
    approveButton.setText(decrypt(""));
    approveButton.addActionListener(new PrimaryActionListener(this));
    
    cancelButton.setMnemonic('C');
    cancelButton.setText(decrypt(""));
    cancelButton.addActionListener(new SecondaryActionListener(this));
    
    buttonPanel.setLayout(buttonLayout);
    buttonRow.setLayout(flowLayout);
    // Right-aligns the button group within its row.
    flowLayout.setAlignment(FlowLayout.RIGHT);
    getContentPane().add(chooser, decrypt(""));
    getContentPane().add(contentPanel, decrypt(""));
    contentPanel.add(buttonRow, decrypt(""));
    buttonRow.add(buttonPanel, null);
    buttonPanel.add(approveButton, null);
    buttonPanel.add(cancelButton, null);
    contentPanel.add(topStrut, decrypt(""));
    contentPanel.add(bottomStrut, decrypt(""));
  }
  


  private void addListeners()
    throws Exception
  {
    addWindowListener(new DialogWindowListener(this));
  }
  


  /**
   * Hiding the window is what returns control from the blocking setVisible(true) in showDialog.
   */
  private void closeDialog()
  {
    dispose();
    setVisible(false);
  }
  

  /**
   * Adds the component to the content panel and repacks, so the dialog grows to fit it.
   */
  public void setAccessory(JComponent component)
  {
    contentPanel.add(component, decrypt(""));
    pack();
  }
  
  public void setApproveText(String text) {
    approveButton.setText(text);
  }
  
  public void setApproveMnemonic(char mnemonic) {
    approveButton.setMnemonic(mnemonic);
  }
  
  public void setCancelText(String text) {
    cancelButton.setText(text);
  }
  
  public void setCancelMnemonic(char mnemonic) {
    cancelButton.setMnemonic(mnemonic);
  }
  
  public JFileChooser getChooser() {
    return chooser;
  }
  
  public int showDialog() {
    // Forced modal, so setVisible(true) blocks until approve, cancel or dismiss hides the dialog
    // and result is final.
    setModal(true);
    if (ResourceLookup.mode == 0) {
      if (parent != null) {
        Rectangle parentBounds = parent.getBounds();
        Rectangle bounds = getBounds();
        // Centres over the parent. For example, a parent at x 100 with width 800 and a dialog of
        // width 400 gives x = 100 + (800 - 400) / 2 = 300. A dialog wider than its parent gets a
        // negative offset and starts left of it.
        setLocation(parentBounds.x + (parentBounds.width - bounds.width) / 2, parentBounds.y + (parentBounds.height - bounds.height) / 2);
      }
      
      setVisible(true);
    }
    return result;
  }
  
  void approve(ActionEvent event) {
    result = JFileChooser.APPROVE_OPTION;
    closeDialog();
  }
  
  void cancel(ActionEvent event) {
    result = JFileChooser.CANCEL_OPTION;
    closeDialog();
  }
  
  /**
   * Package-level hook that lets helper classes close a dialog, since closeDialog is private.
   */
  static void dismiss(FileChooserDialog dialog) {
    dialog.closeDialog();
  }
  
  // Undoes the XOR masking of an embedded string; the key repeats every five characters.
  private static String decrypt(String encoded) {
    // Empty input is returned unchanged, because the do-while loop would otherwise read index 0 of
    // an empty array.
    if (encoded.isEmpty()) return encoded;
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int i = 0;
    do {
      int key;
      switch (i % 5) {
      case 0: 
        key = '0';
        break;
      case 1: 
        key = '%'; break;
      case 2: 
        key = 0x11; break;
      case 3: 
        key = '\030'; break;
      default: 
        key = '\026';
      }
      // XOR is its own inverse, so applying the same key sequence twice gives back the input.
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < length);
    return new String(chars);
  }
}
