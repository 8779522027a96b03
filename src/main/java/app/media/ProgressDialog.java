package app.media;

import java.awt.FlowLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class ProgressDialog extends JDialog {

    JPanel contentPanel = new JPanel();
    JProgressBar progressBar = new JProgressBar();
    JLabel statusLabel = new JLabel();

    private String message;
    private int progressValue;

    Runnable repaintTask = new ProgressUpdater(this);
    FlowLayout contentLayout = new FlowLayout();

    //Construct
    public ProgressDialog() {
        this((Frame) null);
    }

    //Construct
    public ProgressDialog(JPanel owner) {
        this((JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, owner));
    }

    //Construct
    public ProgressDialog(JDialog owner) {
        this((Frame) SwingUtilities.getAncestorOfClass(Frame.class, owner));
    }

    //Construct
    public ProgressDialog(Frame owner) {
        super(owner);
        try {
            buildUi();
            this.setSize(400, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void buildUi() throws Exception {
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        statusLabel.setText(unscramble("")); //$NON-NLS-1$
        progressBar.setStringPainted(true);
        contentPanel.setLayout(contentLayout);
        contentLayout.setHgap(5);
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.getContentPane().setLayout(contentLayout);
        this.getContentPane().add(contentPanel, unscramble(""));
        contentPanel.add(progressBar, unscramble(""));
        contentPanel.add(statusLabel, unscramble(""));
    }

    /**
     * Specifies the message to display
     * 
     * @param newMessage
     *            the message to display
     */
    public void setMessage(String newMessage) {
        statusLabel.setText(newMessage);
    }

    /**
     * Retrieves the current message displayed by this dialog
     * 
     * @return the message as a String.
     */
    public String getMessage() {
        return statusLabel.getText();
    }

    /**
     * Specifies the percentage to display
     * 
     * @param percent
     *            the percentage to display
     */
    public void setProgress(int percent) {
        progressBar.setValue(percent);
        repaintTask.run();
    }

    /**
     * Retrieves the current percentage displayed by this dialog
     * 
     * @return the percentage as a int.
     */
    public int getProgress() {
        return progressBar.getValue();
    }

    /**
     * Centers this dialog window on a owner component
     * 
     * @param container
     *            the reference object to center...
     */
    public void centerOn(Container container) {
        boolean z = ExtractDialog.standalone;
        Container parent = container;
        while (!((z) || parent instanceof JDialog) && !(parent instanceof Window)) {
            parent = parent.getParent();
            if (z) {
                break;
            }
        }

        /*
         * Centers within eligible parent container
         */
        Rectangle parentBounds = parent.getBounds();
        Rectangle frmBounds = this.getBounds();
        this.setLocation(new Point((parentBounds.width - frmBounds.width) / 2
                + parentBounds.x, (parentBounds.height - frmBounds.height) / 2
                + parentBounds.y));
    }

    /**
     * Converts a class name into the corresponding class reference Returns the
     * class given by the class name provided in argument.
     * 
     * @throw NoClassDefFoundError if the given class name does not reference a
     *        valid class.
     * @return the class reference
     */
    static Class loadClass(String argClassName) {
        try {
            return java.lang.Class.forName(argClassName);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    /*
     * Decodes a scrambled string literal
     */
    private static String unscramble(String arg) {
        char[] ch = arg.toCharArray();
        for (int x = 0; x < ch.length; x++) {
            ch[x] ^= x % 5 == 0 ? 17 : (x % 5 == 1 ? 76 : (x % 5 == 2 ? 61
                    : (x % 5 == 3 ? 3 : 37)));
        }
        return new String(ch);
    }
}
