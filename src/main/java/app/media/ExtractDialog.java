package app.media;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import quicktime.QTException;
import quicktime.QTSession;
import quicktime.app.players.QTPlayer;
import quicktime.app.time.Timer;

public class ExtractDialog extends JDialog {

    Icon icon = null;
    int resultCode = -1;
    String outputPath;
    String moviePath;
    Thread worker = null;
    Timer clock = null;
    RecorderPanel outputPanel = null;
    FrameGrabber grabber = new FrameGrabber();
    SettingsPanel moviePanel = new SettingsPanel();
    JPanel bottomPanel = new JPanel();
    JPanel leftPanel = new JPanel();
    FlowLayout leftLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
    JPanel sidePanel = new JPanel();
    JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
    FlowLayout sideLayout = new FlowLayout();
    JPanel centerPanel = new JPanel();
    FlowLayout rootLayout = new FlowLayout();
    JPanel buttonPanel = new JPanel();
    JButton startButton = new JButton();
    FlowLayout buttonLayout = new FlowLayout();
    JButton cancelButton = new JButton();
    FlowLayout centerLayout = new FlowLayout();
    Border etchedBorder = BorderFactory.createEtchedBorder(Color.white,
            new Color(174, 189, 223));
    TitledBorder infoBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
            new Color(174, 189, 223)), unscramble("")); //$NON-NLS-1$
    JPanel imagePanel = new JPanel();
    Border previewBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
            new Color(174, 189, 223)), unscramble("")); //$NON-NLS-1$
    JPanel previewContainer = new JPanel();
    FlowLayout previewLayout = new FlowLayout();
    private boolean previewEnabled;
    FlowLayout imageLayout = new FlowLayout();
    JLabel timeLabel = new JLabel();
    FlowLayout labelLayout = new FlowLayout();
    JPanel spacerPanel = new JPanel();

    public static boolean standalone = false;

    //Construct the dialog
    public ExtractDialog() {
        this(null, "", false); //$NON-NLS-1$
    }

    //Construct the dialog
    public ExtractDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);

        icon = new ImageIcon(unscramble("")); //$NON-NLS-1$
        buildLayout();
        pack();

        try {
            QTSession.open(1);
        } catch (quicktime.QTException qtException) {
            qtException.printStackTrace();
            QTSession.close();
        }
    }

    private void buildLayout() {
        setResizable(false);
        setTitle(unscramble(""));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(new Dimension(577, 399));

        getContentPane().setLayout(rootLayout);
        this.addWindowListener(new MainWindowAdapter(this));

        bottomPanel.setLayout(labelLayout);

        leftPanel.setLayout(leftLayout);
        separator.setPreferredSize(new Dimension(10, 355));
        sidePanel.setLayout(sideLayout);
        sidePanel.setPreferredSize(new Dimension(20, 375));
        centerPanel.setLayout(centerLayout);

        bottomPanel.setPreferredSize(new Dimension(227, 160));
        startButton.setText(unscramble(""));
        startButton.addActionListener(new EventForwarder(this));
        buttonPanel.setLayout(buttonLayout);
        buttonLayout.setAlignment(FlowLayout.RIGHT);
        buttonLayout.setHgap(20);
        buttonLayout.setVgap(10);
        cancelButton.setText(unscramble(""));
        cancelButton.addActionListener(new CancelActionListener(this));

        moviePanel.setBorder(previewBorder);
        moviePanel.setPreferredSize(new Dimension(260, 328));
        centerPanel.setBorder(etchedBorder);
        leftPanel.setPreferredSize(new Dimension(257, 345));
        imagePanel.setLayout(imageLayout);
        centerLayout.setHgap(0);
        centerLayout.setVgap(0);
        previewContainer.setLayout(previewLayout);
        previewContainer.setPreferredSize(new Dimension(257, 334));

        imagePanel.setPreferredSize(new Dimension(237, 355));
        timeLabel.setIcon(icon);
        labelLayout.setVgap(20);
        spacerPanel.setPreferredSize(new Dimension(10, 355));

        imagePanel.add(timeLabel, unscramble(""));
        leftPanel.add(imagePanel, unscramble(""));
        imagePanel.add(bottomPanel, unscramble(""));
        centerPanel.add(leftPanel);
        centerPanel.add(previewContainer);
        previewContainer.add(moviePanel, unscramble(""));
        centerPanel.add(spacerPanel, null);
        getContentPane().add(buttonPanel, unscramble(""));
        buttonPanel.add(cancelButton, null);
        buttonPanel.add(startButton, null);
        leftPanel.add(sidePanel, unscramble(""));
        sidePanel.add(separator, unscramble(""));
        leftPanel.add(imagePanel, unscramble(""));
        imagePanel.add(bottomPanel, null);

        getContentPane().add(centerPanel, unscramble(""));
    }

    /**
     * Gives access to the source movie information
     * 
     * @return an interface to access movie info properties
     */
    public MovieInfo getMovieInfo() {
        return moviePanel;
    }

    /**
     * Specifies the path of the movie to be read
     * 
     * @param path
     *            full path of the movie file
     */
    public void setMoviePath(String path) {
        moviePath = path;
    }

    /**
     * Specifies the path of the temporary file to use
     * 
     * @param path
     *            full path of the temporary file
     */
    public void setOutputPath(String path) {
        outputPath = path;
    }

    /**
     * Returns the status of the dialog exit
     * 
     * @return a result code or -1 if the dialog is still open.
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * Specifies if a preview pane shall be added to the dialog
     * 
     * @param enable
     *            preview enable/disable switch
     */
    public void setPreviewEnabled(boolean enable) {
        moviePanel.setResultVisible(standalone ? enable : !enable);
        previewEnabled = enable;
    }

    //Main method
    public static void main(String[] args) {
        ExtractDialog dlg = new ExtractDialog();
        if (args.length > 0) {
            dlg.setMoviePath(args[0]);
            dlg.setOutputPath(args[0]);
        }
        dlg.pack();
        dlg.show();
    }

    /**
     * Restore GUI and close the dialog
     * 
     * @param result
     *            dialog exit code: 1 = success 0 = cancel or error
     */
    private void finish(int result) {
        resultCode = result;
        if (!standalone && previewEnabled) {
            outputPanel.release();
        }
        if (!standalone) {
            QTSession.close();
        }
        dispose();
    }

    /**
     * Saves the source image to disk
     * 
     * @param image
     *            the image object to save
     * @param path
     *            the base image path
     * @return true if saved, false if an error prevented the save operation
     */
    boolean saveImage(Image image, String path) {
        try {
            String outName = path
                    + unscramble(""); //$NON-NLS-1$
            System.out.print(outName + unscramble("") + ""); //$NON-NLS-1$ //$NON-NLS-2$
            System.out.print(image.getWidth(this));
            System.out.println(unscramble("") //$NON-NLS-1$
                    + image.getHeight(this) + ""); //$NON-NLS-1$
            Jimi.putImage(image, outName);
        } catch (JimiException ie) {
            ie.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Attach an event listener to notify the completion event to external
     * listeners
     */
    private void attachListener() {
        grabber.addListener(new PlayerCallback(this));
    }

    /**
     * Updates the label which shows current time
     */
    private synchronized void updateTimeLabel() {
        try {
            QTPlayer player = (QTPlayer) grabber.getDrawable();
            double time = (player.getTime() * 1.0) / player.getScale();
            double end = (player.getDuration() * 1.0) / player.getScale();
            time = Math.ceil(time * 10) / 10;
            end = Math.ceil(end * 10) / 10;
            timeLabel.setText(unscramble("") + time + "" + end);
        } catch (QTException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a timer that periodically updates the time label
     */
    private void startTimer() {
        try {
            TimeListener listener = new TimeTickListener();
            clock = new Timer(5, 1,
                    listener, grabber.getMovie());
            clock.setActive(true);
        } catch (QTException e) {
            e.printStackTrace();
        }

    }

    /**
     * Validates the selection, passes the frame range to the grabber and
     * closes the dialog
     * 
     * @param event
     *            an Event object describing the button push requesting the
     *            operation
     */
    void onStart(ActionEvent event) {
        if (previewEnabled) {
            try {
                moviePanel.validateInput(0.0);
                MovieInfo info = getMovieInfo();
                outputPanel.recordForDuration(outputPath, info.getSelection() + 2);
                outputPanel.setVisible(false);
                System.out.println(unscramble("")); //$NON-NLS-1$
                bottomPanel.add(grabber);
                System.out.println(unscramble("")); //$NON-NLS-1$
                grabber.loadMovie(outputPath);
                System.out.println(outputPath + unscramble("")); //$NON-NLS-1$
                double ratio = info.getSelection() / info.getLength();
                grabber.extractFrames(0.0, ratio, info.getLength());
                finish(1);
            } catch (ValidationException e) {
                e.showErrorAndSelect(this);
            } catch (QTException qte) {
                qte.printStackTrace();
                finish(0);
            }
        } else {
            try {
                double currentTime = grabber.getPosition();
                moviePanel.validateInput(currentTime);
                MovieInfo info = getMovieInfo();
                double selLength = info.getSelection();

                /* Clip the selection at the current position */
                if (info.getStart() + selLength > currentTime) {
                    selLength = currentTime - info.getStart();
                }
                System.out.println(unscramble("") //$NON-NLS-1$
                        + selLength);
                double ratio = selLength / info.getLength();
                grabber.extractFrames(info.getStart(), ratio, info.getLength());
                finish(1);
            } catch (ValidationException e) {
                e.showErrorAndSelect(this);
            } catch (QTException qte) {
                qte.printStackTrace();
                finish(0);
            }
        }
    }

    /**
     * Process the cancel button action
     * 
     * @param event
     *            an Event object describing the button push requesting the
     *            operation
     */
    void onCancel(ActionEvent event) {
        finish(0);
    }

    /**
     * Perform startup initialization In particular, gets the preview sub panel
     * and ensures that it has been linked to a valid preview container
     * 
     * @param event
     *            an event object describing the situation
     */
    void onWindowOpened(WindowEvent event) {
        Dimension panelSize;
        if (previewEnabled) {
            panelSize = leftPanel.getPreferredSize();

            leftPanel.setPreferredSize(new Dimension(panelSize.width + 200,
                    panelSize.height));
            panelSize = getSize();
            setSize(new Dimension(panelSize.width + 200, panelSize.height));
            setTitle(unscramble(""));
            try {
                if (grabber == null) {
                    grabber = new FrameGrabber();
                }
                attachListener();
                if (outputPanel == null) {
                    outputPanel = new RecorderPanel();
                }
                bottomPanel.add(outputPanel);
                bottomPanel.doLayout();
                outputPanel.setupPreview();
            } catch (QTException qte) {
                qte.printStackTrace();
                JOptionPane.showMessageDialog(this, unscramble(""),
                        unscramble(""), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
                resultCode = 0;
                dispose();
            }
        } else {
            setTitle(unscramble(""));
            if (grabber == null) {
                grabber = new FrameGrabber();
            }
            attachListener();
            bottomPanel.add(grabber);
            System.out.println(unscramble(""));
            if (grabber.loadMovie(moviePath)) {
                startTimer();
                grabber.finish();
                updateTimeLabel();
            } else {
                JOptionPane.showMessageDialog(this, unscramble(""),
                        unscramble(""), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
                resultCode = 0;
                dispose();
            }
        }
    }

    /**
     * Perform activation initialization.
     * 
     * @param event
     *            an event object describing the situation
     */
    void onWindowActivated(WindowEvent event) {
        System.out.println(unscramble(""));
    }

    /**
     * Clean up operations.
     * 
     * @param event
     *            an event object describing the situation
     */
    void onWindowClosing(WindowEvent event) {
        System.out.println(unscramble(""));
        try {
            if (clock != null) clock.setActive(false);
        } catch (QTException e) {
            e.printStackTrace();
        }
        QTSession.close();
        System.out.println(unscramble(""));
    }

    public void dispose() {
        System.out.println(unscramble(""));
        super.dispose();
        System.out.println(unscramble(""));
    }

    /*
     * Decodes a scrambled string literal
     */
    private static String unscramble(String arg) {
        char[] ch = arg.toCharArray();
        for (int x = 0; x < ch.length; x++) {
            ch[x] ^= x % 5 == 0 ? 10 : (x % 5 == 1 ? 75 : (x % 5 == 2 ? 31
                    : (x % 5 == 3 ? 83 : 103)));
        }
        return new String(ch);
    }

    /**
     * TimeListener which updates the time label
     */
    private class TimeTickListener implements TimeListener {

        public TimeTickListener() {
        }

        /**
         * Updates the timer label
         * 
         * @param timer
         *            a reference to the active timer
         */
        public void action(Timer timer, long time) {
            updateTimeLabel();
        }
    }
}
