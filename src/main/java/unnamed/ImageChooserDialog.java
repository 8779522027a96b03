/*
 * Shows a modal dialog where the user crops and rotates the images behind an ImageSettings source
 * before the settings are written back. The constructor builds and styles the components, then
 * loadImages fills the shared images array, either from the source's files through loadFirstImage
 * or from an array passed in, and rebuilds one toggle-button thumbnail per image. The rotate
 * buttons start an IndexedInvokeThread, and rotateImageAt is the static route into
 * rotateAndRefresh, which rotates every image, counts the turn in rotation and rebuilds the
 * thumbnails. OK copies the preview's crop ratios and the rotation into the source, dispatches a
 * window-closing event, notifies the source and drops the images; Cancel only closes and drops
 * them.
 */
package unnamed;

import com.jt.button.BeveledButtonUI;

import app.icons.IconSet;

import app.ui3.ThemeSetup;

import app.ui.ButtonRowLayout;
import app.ui.ResourceLookup;
import app.ui.button.ColorBevelButtonUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 *  Dialog for image selection.<br><br>
 *  Shows the selected images as thumbnails next to a cropping preview.
 */

public class ImageChooserDialog extends JDialog
{
    public static final String promptText;
    public static final String titleText;
    public static final String buttonText;

    static {
        // Each text constant is built by decodeString when the class loads; tooltipText is
        // declared below but may still be assigned here, because the block only assigns it.
        promptText = decodeString("");
        titleText = decodeString("");
        buttonText = decodeString("");
        tooltipText = decodeString("");
    }

    public static final String tooltipText;

    /**
     * Selects what loadImages counts: MODE_FILES uses the source's file list and loads the
     * pictures from disk, while MODE_IMAGES uses the images array the dialog already holds.
     */
    private static final int MODE_FILES = 0;
    private static final int MODE_IMAGES = 1;

    // the images
    Image[] images = null;

    // the number of images
    int imageCount;

    // rotation
    int rotation = 0;

    // the parent frame
    MainFrame parent;

    // the source image settings
    ImageSettings source = null;

    // component declarations
    FlowLayout mainLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
    FlowLayout gapLayout = new FlowLayout(FlowLayout.CENTER, 10, 0);
    FlowLayout thumbLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
    FlowLayout scrollLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
    ButtonRowLayout gridLayout = new ButtonRowLayout(false, false);
    /**
     * Installed on buttonPanel in place of buttonLayout only when updateButtonLabels sees
     * RuntimeSettings.OPTION_A.
     */
    ButtonRowLayout toolbarLayout = new ButtonRowLayout(
        ButtonRowLayout.MIDDLE, 30, 5, true, false
    );
    FlowLayout buttonLayout = new FlowLayout(
        FlowLayout.TRAILING, 20, 10
    );
    JPanel mainPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JPanel imagePanel = new JPanel();
    JPanel contentPanel = new JPanel();
    JButton prevButton = new JButton();
    JButton nextButton = new JButton();
    JPanel thumbHolder = new JPanel();
    JPanel scrollHolder = new JPanel();
    JScrollPane thumbScroll = new JScrollPane();
    JPanel thumbGrid = new JPanel();
    JPanel infoPanel = new JPanel();
    JLabel statusLabel = new JLabel();
    JLabel sizeLabel = new JLabel();
    /**
     * The preview receives sizeLabel, whose preferred size computeLabelSize fixes, plus two normal
     * and two active handle images.
     */
    CropPanel preview = new CropPanel(
        sizeLabel,
        IconSet.cropHandleIcon.getImage(),
        IconSet.cropHandleIcon.getImage(),
        IconSet.cropHandleActiveIcon.getImage(),
        IconSet.cropHandleActiveIcon.getImage()
    );
    FlowLayout flowLayout = new FlowLayout();

    /**
     *  Creates a new dialog.
     *
     *  @param parent The parent of the dialog.
     */
    public ImageChooserDialog(
        MainFrame parent, ImageSettings source, String srcPath
    )
    {
        // Passing null images makes the main constructor load the pictures from the source's
        // files.
        this(parent, source, srcPath, null);
    }

    /**
     *  Creates a new dialog used for picking existing images.
     *
     *  @param parent The parent of the dialog.
     *  @param source The source of the settings (to which these will be applied)
     *  @param path The title of the dialog.
     *  @param images Images to display.
     */
    public ImageChooserDialog(
        MainFrame parent,
        ImageSettings source,
        String path,
        Image[] images
    )
    {
        // Modal, and the third argument becomes the window title.
        super(parent, path, true);
        this.images = images;
        this.parent = parent;
        this.source = source;

        // initialize components
        try {
            // The components must exist before updateButtonLabels restyles and sizes the buttons;
            // an exception is printed and construction goes on to load the images.
            initComponents();
            updateButtonLabels();
            computeLabelSize();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // load the images
        if (images == null) {
            // MODE_FILES fills images from disk; when RuntimeSettings.bypass is set, the
            // thumbnails are built a second time from that same array.
            loadImages(MODE_FILES);
            if (RuntimeSettings.bypass) loadImages(MODE_IMAGES);
        }
        else loadImages(MODE_IMAGES);

        // center the dialog
        centerDialog();
        // Runs after loading so the memory display reflects the newly loaded images.
        StatusDisplay.updateMemoryLabels();
        System.gc();
    }
    
    /**
     * Initializes the components.
     * 
     * @throws Exception
     */
    void initComponents() throws Exception
    {
        setResizable(false);
        // The fixed 640 by 440 size is what centerDialog centres and what caps the thumbnail
        // column height in loadImages.
        setSize(new Dimension(640, 440));
        // Enter in the dialog fires the OK button.
        getRootPane().setDefaultButton(okButton);
        addComponentListener(new ComponentShowListener(this));
        addWindowListener(new WindowCloseRelayI(this));
        mainPanel.setLayout(mainLayout);
        addMouseListener(new MouseClickRelayI(this));
        okButton.setMargin(new Insets(0, 5, 0, 5));
        okButton.setContentAreaFilled(false);
        okButton.setText(decodeString(""));
        okButton.setMnemonic('O');
        okButton.addActionListener(new ImageChooserOkForwarder(this));
        cancelButton.setMargin(new Insets(0, 5, 0, 5));
        cancelButton.setContentAreaFilled(false);
        cancelButton.setText(decodeString(""));
        cancelButton.setMnemonic('C');
        cancelButton.addActionListener(new ImageChooserCancelForwarder(this));
        buttonPanel.setLayout(buttonLayout);
        imagePanel.setLayout(gapLayout);
        nextButton.setMargin(new Insets(2, 5, 2, 5));
        nextButton.setBorder(BorderFactory.createEmptyBorder(2, 2, 5, 2));
        nextButton.setToolTipText(decodeString(""));
        nextButton.setFocusPainted(false);
        nextButton.setContentAreaFilled(false);
        nextButton.setIcon(IconSet.nextIcon);
        nextButton.setPressedIcon(IconSet.nextPressedIcon);
        nextButton.setRolloverIcon(IconSet.nextRolloverIcon);
        nextButton.addActionListener(new ImageChooserRotateRightForwarder(this));
        prevButton.setMargin(new Insets(2, 3, 2, 3));
        prevButton.setBorder(BorderFactory.createEmptyBorder(2, 2, 5, 2));
        prevButton.setToolTipText(decodeString(""));
        prevButton.setFocusPainted(false);
        prevButton.setContentAreaFilled(false);
        prevButton.setIcon(IconSet.prevIcon);
        prevButton.setPressedIcon(IconSet.prevPressedIcon);
        prevButton.setRolloverIcon(IconSet.prevRolloverIcon);
        prevButton.addActionListener(new ImageChooserRotateLeftForwarder(this));
        contentPanel.setLayout(thumbLayout);
        scrollHolder.setLayout(scrollLayout);
        thumbScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Same blue-grey as contentPanel, thumbHolder and scrollHolder, so the scroll area blends
        // with its surroundings.
        thumbScroll.getViewport().setBackground(new Color(174, 189, 223));
        thumbScroll.setOpaque(false);
        statusLabel.setText(decodeString(""));
        infoPanel.setLayout(flowLayout);
        infoPanel.setBackground(Color.lightGray);
        infoPanel.setOpaque(false);
        thumbGrid.setBackground(Color.lightGray);
        thumbGrid.setOpaque(false);
        thumbGrid.setLayout(gridLayout);
        imagePanel.setBorder(BorderFactory.createEtchedBorder());
        preview.addMouseListener(new MouseClickSecondaryI(this));
        // the largest texture that CropPanel shows, 400 by 300, with its handles around it
        preview.setPreferredSize(new Dimension(400 + 10, 300 + 10));
        contentPanel.setBackground(new Color(174, 189, 223));
        thumbHolder.setBackground(new Color(174, 189, 223));
        scrollHolder.setBackground(new Color(174, 189, 223));
        buttonPanel.setOpaque(false);
        // Replaces the horizontal gap of 20 given when buttonLayout was created with 10.
        buttonLayout.setHgap(10);
        getContentPane().add(mainPanel);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        // Every panel here uses FlowLayout, which ignores the constraint string, so only the order
        // of the add calls sets placement.
        mainPanel.add(imagePanel, decodeString(""));
        imagePanel.add(contentPanel, decodeString(""));
        contentPanel.add(thumbHolder, decodeString(""));
        thumbHolder.add(infoPanel, null);
        thumbHolder.add(nextButton, null);
        thumbHolder.add(prevButton, null);
        contentPanel.add(scrollHolder, decodeString(""));
        contentPanel.add(buttonPanel, decodeString(""));
        scrollHolder.add(thumbScroll, decodeString(""));
        infoPanel.add(statusLabel, null);
        infoPanel.add(sizeLabel, null);
        imagePanel.add(preview, decodeString(""));
        // thumbGrid becomes the scroll pane's view, so loadImages can fill it with thumbnails.
        thumbScroll.getViewport().add(thumbGrid, null);
        
        // Flips the global bypass flag on every construction while MainFrame.toggleBypass is set;
        // the constructor reads the flag after this, so the flipped value decides whether images
        // are loaded a second time.
        if (MainFrame.toggleBypass) {
            RuntimeSettings.bypass = !RuntimeSettings.bypass;
        }
    }

    /**
     *  Centers the dialog.
     */
    private void centerDialog()
    {
        // Centres over the parent: a 1000-wide parent at x = 100 and the 640-wide dialog give x =
        // (1000 - 640) / 2 + 100 = 280.
        if (parent != null) {
            setLocation(
                (parent.getWidth() - getWidth()) / 2 + parent.getX(),
                (parent.getHeight() - getHeight()) / 2 + parent.getY()
            );
        }
        else {
            // With no parent, centres on the full screen size instead.
            setLocation(
                (int)(Toolkit.getDefaultToolkit().getScreenSize().getWidth() - getWidth()) / 2,
                (int)(Toolkit.getDefaultToolkit().getScreenSize().getHeight() - getHeight()) / 2
            );
        }
    }

    /**
     *  Updates the labels of the buttons.
     */
    private void updateButtonLabels()
    {
        // The OS kind picks the look: OPTION_A switches the button row to toolbarLayout, OPTION_B
        // to OPTION_D give both buttons a sunken beveled UI, and any other kind keeps the
        // defaults.
        int os = RuntimeSettings.getOsKind();
        switch (os)
        {
        case RuntimeSettings.OPTION_A:
            buttonPanel.setLayout(toolbarLayout);
            break;
        case RuntimeSettings.OPTION_B:
        case RuntimeSettings.OPTION_C:
        case RuntimeSettings.OPTION_D:

            okButton.setUI(
                new BeveledButtonUI(ThemeSetup.accentColor, ThemeSetup.selectionColor,
                ThemeSetup.highlightColor,
                ThemeSetup.darkColor,
                ThemeSetup.darkColor, BeveledButtonUI.SUNKEN_STYLE, true)
            );
            cancelButton.setUI(
                new BeveledButtonUI(ThemeSetup.accentColor, ThemeSetup.selectionColor,
                ThemeSetup.highlightColor,
                ThemeSetup.darkColor,
                ThemeSetup.darkColor, BeveledButtonUI.SUNKEN_STYLE, true)
            );
            okButton.setFocusPainted(false);
            cancelButton.setFocusPainted(false);
            break;
        }

        // Both buttons take the wider preferred size; with OK 70 wide and Cancel 85, both get
        // Cancel's size. The widths come from the text set in initComponents, because the
        // localized text is only assigned afterwards.
        okButton.setPreferredSize(
            okButton.getPreferredSize().width >
            cancelButton.getPreferredSize().width ?
            okButton.getPreferredSize() : cancelButton.getPreferredSize()
        );
        cancelButton.setPreferredSize(okButton.getPreferredSize());
        // Localized texts from ResourceLookup replace the placeholders set in initComponents.
        okButton.setText(ResourceLookup.getString(decodeString("")));
        cancelButton.setText(ResourceLookup.getString(decodeString("")));
        nextButton.setToolTipText(
            ResourceLookup.getString(decodeString(""))
        );
        prevButton.setToolTipText(
            ResourceLookup.getString(decodeString(""))
        );
        statusLabel.setText(ResourceLookup.getString(decodeString("")));
    }

    /**
     *  Updates size of the label.
     */
    private void computeLabelSize()
    {
        FontMetrics fm;

        // The width is that of a fixed sample string in the label's font and the height is one
        // line, so the label keeps the same size whatever size text it later shows.
        fm = sizeLabel.getFontMetrics(sizeLabel.getFont());

        int width = fm.stringWidth(decodeString(""));
        int height = fm.getHeight();

        sizeLabel.setPreferredSize(new Dimension(width, height));
    }

    /**
     *  Loads the images (from the source files or the given images)
     *  and creates the thumbnail buttons.
     */
    private void loadImages(int mode)
    {
        // load everything mode
        if (mode == MODE_FILES) {
            // In files mode only the number of files is taken here; loadFirstImage then creates
            // and fills images.
            imageCount = source.getFiles().length;
        }
        else if (mode == MODE_IMAGES) {
            // In images mode a missing array counts as zero, so the method returns without
            // touching the thumbnails.
            imageCount =
                images == null ? 0 : images.length;
        }

        // if there are no images, quit.
        if (imageCount <= 0)
            return;
        else if (mode == MODE_FILES) loadFirstImage();

        // wait until it loads
        ImageFileUtils.waitForImage(this, images[0]);

        // get size
        int maxDim = 80;
        // Thumbnails follow the first image's proportions within a 70-pixel square: 400 by 300
        // gives 70 by 52, 300 by 400 gives 52 by 70, and a square image gives 70 by 70, using
        // integer division.
        int width = images[0].getWidth(this);
        int height = images[0].getHeight(this);
        int nwidth, nheight;

        maxDim -= 10;
        nwidth = nheight = maxDim;
        if (width > height) {
            nheight = nheight * height / width;
        }
        else {
            nwidth = nheight * width / height;
        }

        // create buttons
        ButtonGroup tBg = new ButtonGroup();
        IndexedToggleButton item;
        Image image;

        // store current scroll
        Point oldScroll = thumbScroll.getViewport().getViewPosition();

        // for each image that was found
        thumbGrid.removeAll();
        // Loops over the whole array, not imageCount, and each button keeps its index i so a
        // selection can be matched back to its image.
        for (int i = 0; i < images.length; i ++)
        {
            // wait until it loads, resize it, make a button
            ImageFileUtils.waitForImage(this, images[i]);
            image = images[i].getScaledInstance(
                nwidth, nheight, Image.SCALE_DEFAULT
            );
            ImageFileUtils.waitForImage(this, image);
            // The button shows the scaled copy, while images[i] keeps the full picture for the
            // preview.
            item = new IndexedToggleButton(this, new ImageIcon(image), i);
            item.setPreferredSize(new Dimension(maxDim, maxDim));

            // add listener, add to group, add to panel
            item.addActionListener(
                new ImageChooserSourceSelectionForwarder(this)
            );
            // new Color(255) reads 255 as a packed RGB value, which is pure blue.
            item.setUI(new ColorBevelButtonUI(
                new Color(255), Color.yellow, ColorBevelButtonUI.MODE_LIGHT
            ));
            // The ButtonGroup keeps at most one thumbnail selected at a time.
            tBg.add(item);
            thumbGrid.add(item);
        }

        // adjust buttons; the column scrolls within the dialog's height, less the frame's border
        thumbScroll.setPreferredSize(
            new Dimension(
                maxDim + 25, Math.min(thumbScroll.getPreferredSize().height,
                    getHeight() - getInsets().top - getInsets().bottom - 4)
            )
        );

        // adjust scrollbar
        JScrollBar sc = thumbScroll.getVerticalScrollBar();
        // Sets the vertical scrollbar's minimum to the thumbnail size.
        sc.setMinimum(maxDim);
        thumbScroll.setVerticalScrollBar(sc);
        // Restores the position saved before the grid was cleared, so a rebuild after rotation
        // keeps the list where the user left it.
        thumbScroll.getViewport().setViewPosition(oldScroll);
        System.gc();
    }

    /**
     * Fills images from the source's files, scaling them only when the first file exceeds 400 by
     * 300, and gives every later file the first file's scaled size.
     */
    private void loadFirstImage()
    {
        File files[];
        Image tempImg;

        // get list
        files = source.getFiles();
        imageCount = files.length;
        if (imageCount <= 0) return;

        // set up
        images = new Image[imageCount];
        // Only the first file is loaded and measured here; ratio is height over width.
        tempImg = ImageFileUtils.loadImage(this, files[0].getAbsolutePath());
        int width = tempImg.getWidth(this), height = tempImg.getHeight(this);
        float ratio = (float)height / width;
        boolean bs = false;
        // small images are kept, larger ones are scaled to fit 400x300
        if (width < 400 && height < 300)
            images[0] = tempImg; else {
            // Images taller than 4:3 are fitted to 300 pixels high and wider ones to 400 wide: 800
            // by 1200 (ratio 1.5) becomes 200 by 300, and 1600 by 1200 (ratio 0.75) becomes 400 by
            // 300.
            if (ratio > 0.75) {
                height = 300;
                width = (int)(height / ratio);
            }
            else {
                width = 400;
                height = (int)(width * ratio);
            }
            images[0] = tempImg.getScaledInstance(width, height, Image.SCALE_DEFAULT);
            bs = true;
        }

        // load more
        for (int i = 1; i < imageCount; i ++) {
            // Later files use Toolkit.getImage without measuring them, and when bs is set they are
            // scaled to the first file's size whatever their own proportions.
            tempImg = Toolkit.getDefaultToolkit().getImage(
                files[i].getAbsolutePath()
            );
            images[i] = bs ? tempImg.getScaledInstance(width, height, Image.SCALE_DEFAULT) : tempImg;
        }
        tempImg = null;
        System.gc();
    }

    /**
     * Hands the whole array to the preview and shows the first image; onResized calls this.
     */
    private void refreshPreview()
    {
        preview.setImages(images);
        preview.setCurrentIndex(0);
    }

    private void rotateImages(int type)
    {
        // rotation counts net turns, plus one for clockwise and minus one otherwise, and
        // confirmSelection stores it in the source.
        if (type == ImageFileUtils.ROTATE_CLOCKWISE) rotation ++;
        else rotation --;
        ProgressDialog pd = new ProgressDialog(this,
            ResourceLookup.getString(decodeString("")),
            (ResourceLookup.getString(decodeString(""))));
        float progress = 0.0f;
        // Each image advances the bar by 100 / n percent, shown truncated: four images report 25,
        // 50, 75 and 100.
        float inc = 100f / (float)images.length;
        pd.startProgress((int)progress);
        for (int i = 0; i < images.length; i ++) {
            // Each rotated image replaces its entry, so the shared array, the thumbnails and the
            // preview all see the new orientation.
            images[i] = ImageFileUtils.rotateImage(this, images[i], type);
            progress += inc;
            pd.startProgress((int)progress);
            System.gc();
        }
        pd.close();
    }

    /**
     * Returns the dialog's own array, which is null after clearImages.
     */
    public Image[] getImages() { return images; }

    /**
     * Called after OK or Cancel, so source must not be used once this has run.
     */
    public void clearImages()
    {
        images = null;
        source = null;
    }

    /**
     *  Dismisses this dialog.
     */
    private void closeDialog()
    {
        // Controls elsewhere are updated before the dialog is hidden and its resources released.
        StatusDisplay.updateControls();
        setVisible(false);
        dispose();
    }

    /**
     * Unlike refreshPreview, this gives the preview the rotated array without resetting the
     * current index.
     */
    private void rotateAndRefresh(int type)
    {
        rotateImages(type);
        loadImages(MODE_IMAGES);
        preview.setImages(images);
    }

    private void confirmSelection()
    {
        DirectoryResolver.toggleMode();

        // The left and top crop come straight from the preview's ratios, while right and bottom
        // receive its width and height ratios.
        source.setCropLeft(preview.getLeftRatio());
        source.setCropTop(preview.getTopRatio());
        source.setCropRight(preview.getWidthRatio());
        source.setCropBottom(preview.getHeightRatio());
        source.setRotation(rotation);

        // A WINDOW_CLOSING event passes through the registered window listeners, as clicking the
        // close box would.
        WindowEvent we = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
        dispatchEvent(we);

        // notify source
        source.notifyHost();
        clearImages();
    }

    private void cancelSelection()
    {
        // Cancel writes nothing to the source; it only closes the dialog and releases the images.
        WindowEvent we = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
        dispatchEvent(we);
        clearImages();
    }

    void printDialogSize(MouseEvent e)
    {
        System.err.println(getSize());
    }

    void onOkAction(ActionEvent e)
    {
        confirmSelection();
    }

    void onCancelAction(ActionEvent e)
    {
        cancelSelection();
    }

    void onWindowClosing(WindowEvent e)
    {
        closeDialog();
    }

    void printPreviewSize(MouseEvent e)
    {
        System.err.println(preview.getSize());
    }

    /**
     * A resize resets the preview to the first image.
     */
    void onResized(ComponentEvent e)
    {
        refreshPreview();
    }

    /**
     * Rotation work is handed to an IndexedInvokeThread with the counter-clockwise constant
     * instead of running in this listener.
     */
    void rotateLeft(ActionEvent e)
    {
        // call later
        new IndexedInvokeThread(this, ImageFileUtils.ROTATE_COUNTERCLOCKWISE).start();
    }

    void rotateRight(ActionEvent e)
    {
        // call later
        new IndexedInvokeThread(this, ImageFileUtils.ROTATE_CLOCKWISE).start();
    }

    /**
     * Static entry that receives a dialog and a rotation direction constant and runs
     * rotateAndRefresh on it.
     */
    static void rotateImageAt(ImageChooserDialog src, int arg)
    {
        src.rotateAndRefresh(arg);
    }
    
    /**
     * XORs each character with one of five constants chosen by its index mod 5; the output keeps
     * the input's length, and applying it twice gives back the input.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (i % 5 == 0 ? 0x23 :
                i % 5 == 1 ? 0x6c :
                i % 5 == 2 ? 0x3a :
                i % 5 == 3 ? 0x5b :
                0x19);
        }
        return new String(chars);
    }
}
