/*
 * A horizontal slider over a BoundedValue model, which defaults to a RangedCounter. It paints
 * either an image centred on the current value or a blue outline with a vertical marker line. A
 * single SeekMouseHandler built with this view handles both mouse and motion events. xToValue and
 * valueToX convert between pixels and values across the width minus a margin on each side.
 * notifyListener reports to the one ChangeListener2.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class SliderView extends Component implements Placeable {

    private BoundedValue model;

    private Image image;

    /**
     * Pixels kept free at each side of the track; both mapping methods subtract it twice from the
     * width to get the inner width.
     */
    private int margin = 5;

    ChangeListener2 listener;

    SliderView(BoundedValue boundedValue, Image image) {
        model = boundedValue;
        this.image = image;
        // One SeekMouseHandler instance serves both press and drag events, so any state it keeps
        // is shared between them.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        SeekMouseHandler seekMouseHandler = new SeekMouseHandler(this);
        addMouseListener(seekMouseHandler);
        addMouseMotionListener(seekMouseHandler);
    }

    /**
     * Uses a fresh model from createDefaultModel. The no-argument constructor arrives here with a
     * null image, which selects the outline drawing.
     */
    SliderView(Image image) {
        this(SliderView.createDefaultModel(), image);
    }

    SliderView() {
        this((Image) null);
    }

    public void paint(Graphics graphics) {
        paintContent(graphics);
    }

    BoundedValue getModel() {
        return model;
    }

    /**
     * Maps a pixel x to a value by scaling its offset over the inner width, rounding to nearest by
     * adding half the width before dividing. Example: width 110 gives inner 100; with range 50, x
     * 55 yields ((55-5+1)*50+50)/100 = 26.
     */
    int xToValue(int x) {
        Rectangle rectangle = new Rectangle(getBounds());
        rectangle.x += margin;
        rectangle.width -= margin + margin;
        int range = model.getMaximum() - model.getMinimum();
        return ((x - margin + 1) * range + rectangle.width / 2) / rectangle.width;
    }

    /**
     * The reverse mapping scales by inner width over range, then shifts right by the margin. With
     * the numbers above, value 26 gives 26*100/50+5 = 57.
     */
    int valueToX(int value) {
        Rectangle rectangle = new Rectangle(getBounds());
        rectangle.x += margin;
        rectangle.width -= margin + margin;
        int range = model.getMaximum() - model.getMinimum();
        return value * rectangle.width / range + margin;
    }

    /**
     * When an image is set, it is drawn centred on the value's x and nothing else is painted.
     * Otherwise a blue outline is drawn one pixel inside the edges, with a full-height line at x.
     */
    private void paintContent(Graphics graphics) {
        boolean byPass = RuntimeSettings.bypass;
        int x = valueToX(model.getValue());

        if (byPass || image != null) {
            graphics.drawImage(image, x - image.getWidth(this) / 2, 0, this);
            return;
        }
        graphics.setColor(Color.blue);
        graphics.drawRect(0, 0, this.getSize().width - 1, this.getSize().height - 1);
        graphics.drawLine(x, 0, x, this.getSize().height);

        if (byPass) {
            graphics.drawImage(image, x - image.getWidth(this) / 2, 0, this);
            return;
        }
        return;
    }

    static BoundedValue createDefaultModel() {
        return new RangedCounter();
    }

    public String getTitle() {
        return decryptString("");
    }

    public void addTo(Container container) {
        container.add(this);
        return;
    }

    /**
     * Keeps one listener and returns the one it replaced.
     */
    public ChangeListener2 setListener(ChangeListener2 changeListener) {
        ChangeListener2 previous = listener;
        listener = changeListener;
        return previous;
    }

    /**
     * Reports a change to the listener; when none is set it returns without doing anything.
     */
    void notifyListener() {
        boolean byPass = RuntimeSettings.bypass;

        if (!byPass && listener == null) {
            return;
        }
        listener.onChange(this);
    }

    // XORs each char with a repeating five-char key; an empty input is returned as it is
    private static String decryptString(String encryptedStr) {
        if (encryptedStr.isEmpty()) return encryptedStr;
        char[] chars = encryptedStr.toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            char c = chars[i];
            char c2;
            switch (i % 5) {
                case 0: c2 = '('; break;
                case 1: c2 = '\r'; break;
                case 2: c2 = 'O'; break;
                case 3: c2 = '5'; break;
                default: c2 = '6';
            }
            chars[i] = (char) (c ^ c2);
            ++i;
        } while (i < length);
        return new String(chars);
    }
}
