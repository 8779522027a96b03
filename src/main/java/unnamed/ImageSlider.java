/*
 * Paints a ResizableLabel with a marker at the horizontal position of the model's extent, which
 * starts at 50. valueToPosition scales the value into the width inside the border, and
 * paintComponent draws an image centred on that x, or a vertical line when no image is set.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 *Marks the current value of its model with an image, or with a line
 *when no image is set.
 **/
public class ImageSlider extends ResizableLabel{

	BoundedValue model = new RangedCounter();
	
	Image image;
	
	public ImageSlider(Image image) {
		this.model.setExtent(50);
		this.setImage(image);
	}

	public ImageSlider() {
		this(null);
	}

	public int getValue() {
		return this.model.getExtent();
	}

	public void setValue(int i) {
		this.model.setExtent(i);
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public int valueToPosition(int value) {
		Rectangle r = new Rectangle(this.getBounds());
		int k = getBorderSize().width;
		r.x += k;
		r.width -= k + k;
		// Scales the value over the inner width and adds the left border. With width 120, border
		// 10 and range 0..100, a value of 50 gives 50*100/100+10 = 60. An equal maximum and
		// minimum throws ArithmeticException.
		return value * r.width / 
			(
				model.getMaximum() -
				model.getMinimum()
			)
		+ k;
	}

	protected void paintComponent(Graphics g) {
		boolean b =RuntimeSettings.bypass;
		super.paintComponent(g);
		int x = valueToPosition(this.model.getExtent());
		int y = getBorderSize().height;
		// With bypass false the method returns after drawing the line, so the image is drawn only
		// when one is set.
		if(b || image == null ){
			g.drawLine(x,y,x,
				getSize().height - y);
			if(!b)return;
		}
		g.drawImage(this.image
			,x - this.image.getWidth(this) / 2, y ,this);
	}

}
