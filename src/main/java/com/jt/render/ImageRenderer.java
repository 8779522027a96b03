/*
 * Contract for drawing an image into the rectangle at x, y with size w by h, using co as the image
 * observer.
 */
package com.jt.render;

import java.awt.Graphics;
import java.awt.image.ImageObserver;

public interface ImageRenderer 
{
    public void render(Graphics g, int x, int y, int w, int h, ImageObserver co);
}
