/*
 * Icon of any given width and height that paints a fixed image against its right edge, which lets
 * IndentedFileCellRenderer indent row text by widening the icon.
 */
package app.ui2.list;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

class ListIcon implements Icon
{

    private Image image;
    private int width;
    private int height;
    private final IndentedFileCellRenderer renderer;

    public ListIcon(IndentedFileCellRenderer renderer, Image i, int w, int h)
    {
        super();
        this.renderer = renderer;
        image = i;
        width = w;
        height = h;
    }

    // Das Bild wird rechtsbündig innerhalb der Einrückungsbreite gezeichnet
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The offset width-16 assumes a 16-pixel image; e.g. width 40 draws at x+24. The renderer
        // acts as image observer, so images that finish loading later cause it to repaint.
        g.drawImage(image, x+width-16, y, renderer);
    }

    public Image getImage() {
        return image;
    }


    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }

}
