/*
 * Lays out a toolbar beside a scrollable board, and on resize scrolls the view to the board's
 * bottom edge. The one-argument constructor builds the ToolbarPanel first because the LayoutPanel
 * constructor takes it. It then builds a ButtonDropHandler over that board and calls buildLayout.
 * Any exception along the way is printed and leaves the panel partly built.
 */
package unnamed;

import g.StackLayout;

import java.awt.FlowLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MainPanel extends JPanel {
    StackLayout containerLayout = new StackLayout();
    FlowLayout mainLayout = new FlowLayout();
    ToolbarPanel toolbar;
    JScrollPane scrollPane = new JScrollPane();
    LayoutPanel board;
    ButtonDropHandler overlay;

    /**
     * The no-argument constructor leaves toolbar, board and overlay null, so refresh and onResize
     * throw NullPointerException on such an instance.
     */
    public MainPanel() {
    }

    public MainPanel(ProjectFiles project) {
        try {
            this.toolbar = new ToolbarPanel();
            this.board = new LayoutPanel(project, this.toolbar);
            this.overlay = new ButtonDropHandler(this.board);
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the scroll pane's preferred size. With bypass off, screens at least 1024 wide get
     * 500x360 and narrower ones 400x300: width 1280 gives 500x360, width 800 gives 400x300. With
     * bypass on, both checks are skipped and 400x300 is set.
     */
    void buildLayout() throws Exception {
        boolean bypass = RuntimeSettings.bypass;
        this.setLayout(this.mainLayout);
        int width = Toolkit.getDefaultToolkit().getScreenSize().width;
        sized: {
            smallScreen: {
                if (!bypass) {
                    if (width < 1024) {
                        break smallScreen;
                    }
                    this.scrollPane.setPreferredSize(new Dimension(500, 360));
                }
                if (!bypass) {
                    break sized;
                }
            }
            this.scrollPane.setPreferredSize(new Dimension(400, 300));
        }
        this.addComponentListener(new ShowListener(this));
        this.add(this.toolbar, decodeString(""));
        this.add(this.scrollPane, decodeString(""));

        // The board goes into an intermediate StackLayout panel, and that panel, not the board
        // itself, becomes the viewport's view.
        Container container = new JPanel(this.containerLayout);
        container.add(this.board, null);
        this.scrollPane.getViewport().add(container, null);
    }

    void refresh() {
        this.board.saveChildBounds();
    }

    /**
     * Prints a fixed prefix plus the board height, then asks the viewport to show a 1x1 rectangle
     * at y equal to that height; a board 600 high scrolls to (0, 600).
     */
    void onResize(ComponentEvent event) {
        System.out.println(decodeString("").concat(String.valueOf(String.valueOf(this.board.getHeight()))));
        this.scrollPane.getViewport().scrollRectToVisible(new Rectangle(0, this.board.getHeight(), 1, 1));
        this.scrollPane.validate();
    }

    // XOR-decodes a string with a five-value key
    private static String decodeString(String str) {
        // Empty input comes back unchanged. Otherwise each char is XORed in place with the key
        // chosen by its index % 5, so index 5 reuses the key of index 0, and a new String is built
        // from the array.
        if (str.isEmpty()) return str;
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        int index = 0;
        boolean checkEnd = true;
        if (length <= 1) {
            checkEnd = false;
        }
        // Each turn of the outer loop does an end check, then one pass of the inner loop that XORs
        // a single char. A one-char input starts with the check off, so its char is XORed before
        // the first test.
        while (true) {
            if (checkEnd) {
                if (index >= length) {
                    return new String(charArray);
                }
                checkEnd = false;
                continue;
            }
            char[] chars = charArray;
            int pos = index;
            while (true) {
                char c = chars[pos];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 21;
                        break;
                    case 1:
                        key = 71;
                        break;
                    case 2:
                        key = 50;
                        break;
                    case 3:
                        key = 85;
                        break;
                    default:
                        key = 105;
                        break;
                }
                chars[pos] = (char) (c ^ key);
                index++;
                if (length != 0) {
                    checkEnd = true;
                    break;
                }
                chars = charArray;
                pos = length;
            }
        }
    }
}
