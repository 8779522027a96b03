package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import app.ui2.DragHandler;

/**
 * the panel that provides the representation of the layout object. It is
 * responsible for handling and rendering the layout.
 */
public class LayoutPanel extends DragHandler {
    static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    static final String dialogTitle = bundle.getString(decodeString(""));
    ProjectFiles settings;
    PropertySink controller;
    LayoutState layout;

    // list of label components that represent the layout
    Vector labelPanels = new Vector();

    // the slider component
    ImageSlider valuePanel;

    // the view scaling factor
    int scale = 1;

    // the unscaled spacing around the image
    Insets margin = new Insets(20, 20, 20, 20);

    // the unscaled size of the image
    Dimension imageSize;


    void layoutChildren(ProjectFiles settings) throws Exception {
        Rectangle r;
        Rectangle actualBounds;
        ResizableLabel lc;
        ImageSlider vs;
        boolean bypass = RuntimeSettings.bypass;

        // size the panel
        imageSize = settings.getSize();
        try {
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(settings.getPrimaryImage(), 0);
            tracker.addImage(settings.getSecondaryImage(), 1);
            tracker.waitForAll(500);
        } catch (InterruptedException ie) {
            ((ChoiceDialog) (settings.getContainer())).tabbedPane.
                    setSelectedComponent(((ChoiceDialog) (settings.getContainer())).fourthTab);
        }
        this.setName(decodeString(""));
        this.setPreferredSize(imageSize);

        // layout the child components
        layout = settings.getCache();
        this.removeAll();
        for (int i = 0; i < ProjectFiles.keys.length; ++i) {
            r = layout.getRect(ProjectFiles.keys[i]);
            if (bypass) {
                System.out.println(decodeString(""));
                break;
            }
            System.out.println(r);
            if (r != null) {
                lc = new ResizableLabel();
                lc.addTo(this);
                lc.setOpaque(false);
                lc.setResizable(false);
                lc.setName(ProjectFiles.keys[i]);
                lc.setLabel(ProjectFiles.defaults[i]);
                lc.setToolTipText(ProjectFiles.altLabels[i]);
                lc.setPaddedBounds(toPanelCoords(r));
                this.add(lc);
                if (bypass) {
                    System.out.println(decodeString(""));
                }
            } else {
                System.out.println(decodeString(""));
            }
        }
        actualBounds = layout.getBounds();

        if (!bypass) {
            System.out.println(actualBounds);
            if (actualBounds != null) {
                vs = new ImageSlider(settings.getSecondaryImage());
                vs.addTo(this);
                vs.setOpaque(false);
                vs.setResizable(false);
                vs.setName(decodeString(""));
                vs.setToolTipText(ProjectFiles.title);
                vs.setPaddedBounds(toPanelCoords(actualBounds));
                this.add(vs);
                return;
            }
        }
        System.out.println(decodeString(""));
    }


    /**
     * Constructor for the LayoutPanel object
     */
    public LayoutPanel() {
        this(new ProjectFiles(400, 300, ""), new StatusListenerStub());
    }


    /**
     * Constructor for the LayoutPanel object
     *
     * @param settings   the layout cache container
     * @param controller the controller for event/messages
     */
    public LayoutPanel(ProjectFiles settings, PropertySink controller) {
        this.settings = settings;
        this.controller = controller;
        try {
            setupListeners();
            layoutChildren(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gets the scale factor
     *
     * @return The scale factor
     */
    int getScale() {
        return scale;
    }


    /**
     * Sets the scale factor
     *
     * @param scale factor indicating the new scale
     */
    void setScale(int scale) {
        this.scale = scale;
    }


    /**
     * Gets the Margin
     *
     * @return The Margin
     */
    Insets getMargin() {
        return margin;
    }


    /**
     * Sets the Margin
     *
     * @param margin The new Margin
     */
    void setMargin(Insets margin) {
        this.margin = margin;
    }


    /**
     * Draws the layout image and its frame.
     *
     * @param g The new graphics context.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (!RuntimeSettings.bypass) {
            if (settings.getPrimaryImage() != null) {
                g.drawImage(settings.getPrimaryImage(),
                        margin.left * scale,
                        ((margin.top + imageSize.height
                                - settings.getPrimaryImage().getHeight(this))
                                * scale),
                        settings.getPrimaryImage().getWidth(this)
                                * scale,
                        settings.getPrimaryImage().getHeight(this)
                                * scale,
                        this);
            }
            g.setColor(Color.black);
            g.drawRect(margin.left * scale,
                    margin.top * scale,
                    imageSize.width * scale,
                    imageSize.height * scale);
        }
    }


    /**
     * Installs the container listener and the null layout.
     *
     * @exception Exception
     */
    private void setupListeners() throws Exception {
        // add our container listener which keeps track of components added
        // or removed.
        this.addContainerListener(new ContainerChangeListener(this));

        this.setLayout(null);
    }


    /**
     * Converts panel coordinates to image coordinates, in place.
     *
     * @param r the rectangle to convert
     * @return the converted rectangle
     */
    Rectangle toImageCoords(Rectangle r) {
        r.x -= margin.left;
        r.y -= margin.top;
        r.y -= (imageSize.height - settings.getPrimaryImage().getHeight(this));
        return r;
    }


    /**
     * Converts image coordinates to panel coordinates, in place.
     *
     * @param r the rectangle to convert
     * @return the converted rectangle
     */
    Rectangle toPanelCoords(Rectangle r) {
        r.x += margin.left;
        r.y += margin.top;
        r.y += (imageSize.height - settings.getPrimaryImage().getHeight(this));
        return r;
    }


    /**
     * Writes the bounds of the child components back into the layout.
     */
    void saveChildBounds() {
        boolean bypass = RuntimeSettings.bypass;
        layout.clearMap();
        Enumeration labelList = labelPanels.elements();
        ResizableLabel lc;
        while (labelList.hasMoreElements()) {
            lc = (ResizableLabel) labelList.nextElement();
            layout.putRect(lc.getName(),
                    toImageCoords(lc.getContentBounds()));
            if (bypass)
                return;
            if (bypass)
                break;
        }
        if (!bypass) {
            if (valuePanel == null)
                return;
        }
        layout.setBounds(toImageCoords(valuePanel.getContentBounds()));
    }


    /**
     * Computes the scaled size including the margin.
     *
     * @return the preferred size.
     */
    public Dimension getPreferredSize() {
        int x = imageSize.width + margin.left + margin.right;
        int y = imageSize.height + margin.top + margin.bottom;
        return new Dimension(x * scale, y * scale);
    }


    /**
     * Method to handle removal of child components
     *
     * @param e the event fired
     */
    void onComponentRemoved(ContainerEvent e) {
        boolean bypass = RuntimeSettings.bypass;
        Component c = e.getChild();
        if (!bypass) {
            if (c instanceof ImageSlider) {
                // dereference and reset controller
                valuePanel.setImage(null);
                valuePanel = null;
                controller.accept(decodeString(""), true);
                return;
            }
        }
        if (!bypass) {
            if (c instanceof ResizableLabel) {
                labelPanels.removeElement(c);
            }
        }
    }


    /**
     * Method to handle addition of child components
     *
     * @param e the event fired
     */
    void onComponentAdded(ContainerEvent e) {
        boolean bypass = RuntimeSettings.bypass;
        Component c = e.getChild();

        if (!bypass) {
            if (c instanceof ImageSlider) {
                valuePanel = (ImageSlider) c;
                valuePanel.setImage(settings.getSecondaryImage());
                valuePanel.repaint();
                c.addMouseListener(new DoubleClickRelay(this));
                return;
            }
        }

        if (!bypass) {
            if (!(c instanceof ResizableLabel))
                return;
        }

        if (!bypass) {
            if (!c.getName().equals(decodeString(""))) {
                labelPanels.addElement(c);
                return;
            }
        } else if (!(c instanceof ImageSlider)) {
            labelPanels.addElement(c);
            return;
        }

        c.addMouseListener(new DoubleClickResetRelay(this));
        labelPanels.addElement(c);
    }


    /**
     * Asks the user for a new title and stores it in the dialog.
     */
    void editTitle() {
        ChoiceDialog chooser = ((ChoiceDialog) settings.getContainer());
        String oldTitle = chooser.getSelectedValue();
        JTextField textField = new JTextField();
        if (oldTitle != null) {
            textField.setText(oldTitle);
        }
        int answer = JOptionPane.showConfirmDialog(
                this, textField, dialogTitle,
                JOptionPane.OK_CANCEL_OPTION);
        if (answer == JOptionPane.OK_OPTION) {
            String s = textField.getText();

            if (!RuntimeSettings.bypass) {
                if (s.startsWith(decodeString("")))
                    s = s.substring(decodeString("").length());
            }
            chooser.setSelectedValue(s);
        }
    }


    /**
     * Switches the dialog to its fourth tab.
     *
     * @param me the command to respond to
     */
    void showTab(MouseEvent me) {
        ChoiceDialog chooser = ((ChoiceDialog) settings.getContainer());
        chooser.tabbedPane.setSelectedComponent(chooser.fourthTab);
    }

    /**
     * Method to find a label component by name. Does linear search of
     * component list.
     *
     * @param id the name of the component to find.
     * @return the ResizableLabel or null
     */
    ResizableLabel findPanel(String id) {
        boolean bypass = RuntimeSettings.bypass;
        Component[] allComponents = this.getComponents();
        ResizableLabel c;
        for (int i = 0; i < allComponents.length; ++i) {
            if (!bypass) {
                if (!(allComponents[i] instanceof
                        ResizableLabel))
                    continue;
            }

            c = (ResizableLabel) allComponents[i];
            if (!bypass) {
                if (c.getName().equals(id)) {
                    return c;
                }
            }

            if (bypass)
                break;
        }
        return null;
    }

    // XOR-decodes an embedded string
    private static String decodeString(String string) {
        if (string.isEmpty()) return string;
        char[] buff = string.toCharArray();

        int j = buff.length;
        int i = 0;
        do {
            buff[i] ^= (i % 5 == 0 ? 51 : i % 5 == 1 ? 99 : i % 5 == 2 ? 118
                    : i % 5 == 3 ? 38 : 28);
            i++;
        } while (i < j);
        return new String(buff);
    }
}
