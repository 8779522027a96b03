/*
 * Draws a two-pixel etched line on selected sides: a white line and a dark control-shadow line on
 * adjacent pixels. The dark line is outermost on top and left and innermost on bottom and right.
 * The sides come only from the show fields, so every instance draws just the bottom edge. Once
 * RaisedBevelBorder.mode is nonzero, it draws nothing.
 */
package app.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.border.Border;

/**
 * Rand, der nur auf den eingeschalteten Seiten gezeichnet wird.
 */
public class SelectiveBevelBorder
    implements Border
{
    // Die Parameter werden nicht ausgewertet; es gelten die Vorgaben der Felder.
    public SelectiveBevelBorder(boolean top, boolean left, boolean bottom, boolean right)
    {
    }

    public SelectiveBevelBorder() {
        // Requests bottom only, which matches the field defaults.
        this(false, false, true, false);
    }

    private Color highlight = Color.white;
    private Color shadow = Color.darkGray;
    /**
     * Stays null until assignInsets is called, because setInsets is never invoked in this class;
     * until then getBorderInsets returns null.
     */
    private Insets insets;

    private boolean showTop = false;
    private boolean showLeft = false;
    private boolean showBottom= true;
    private boolean showRight = false;

    public void paintBorder(Component c, Graphics g, int x, int y, int width,
                            int height)
    {
        int m = RaisedBevelBorder.mode;

        // The white pass runs first and every draw call is guarded by mode 0. The colour switch to
        // the dark shadow is gated on its own, so with a nonzero mode neither colour produces a
        // line.
        g.setColor(Color.white);
        if (m==0)
        if(showTop)
            g.drawLine(x + 1, y + 1, x + width - 2, y + 1);
        if (m==0)
        if(showLeft)
            g.drawLine(x + 1, y + 1, x + 1, y + height - 2);
        if (m==0)
        if(showBottom)
            g.drawLine(x + 1, y + height - 1, x + width, y + height - 1);
        if (m==0)
        if(showRight)
            g.drawLine(x + width - 1, y + 1, x + width - 1, y + height);
        if (m==0)
        g.setColor(SystemColor.controlDkShadow);
        if (m==0)
        if(showTop)
            g.drawLine(x, y, x + width - 1, y);
        if (m==0)
        if(showLeft)
            g.drawLine(x, y, x, y + height - 1);
        // The dark bottom line sits one row above the white one; e.g. with height 20 the white
        // line is at y+19 and the dark one at y+18.
        if (m==0)
        if(showBottom)
            g.drawLine(x, y + height - 2, x + width - 1, y + height - 2);
        if (m==0)
        if(showRight)
            g.drawLine(x + width - 2, y, x + width - 2, y + height - 1);
    }

    public Insets getInsets() {
        return insets;
    }

    public Insets getBorderInsets(Component c) {
        return insets;
    }

    public Insets assignInsets(Component c, Insets newInsets) {
        insets = (Insets) newInsets.clone();
        return insets;
    }

    public boolean isBorderOpaque() {
        return true;
    }

    private void setInsets(Insets insets) {
        this.insets = (Insets) insets.clone();
    }

}
