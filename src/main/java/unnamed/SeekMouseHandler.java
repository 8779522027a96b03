/*
 * Moves a SliderView's model to the pointer's x position whenever the mouse is pressed or dragged
 * on the view, ignoring other mouse events and the y coordinate. Each move sets the model's extent
 * from the view's conversion, repaints the view and notifies its listener.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

class SeekMouseHandler implements MouseListener, MouseMotionListener {

	private SliderView view;
	private BoundedValue model;

	SeekMouseHandler(SliderView view) {
		this.view = view;
		// The model is captured once here, and every later seek updates this same object.
		model = view.getModel();
	}

	@Override
	public void mouseClicked(MouseEvent event) { }

	@Override
	public void mousePressed(MouseEvent event) { seekTo(event.getPoint().x); }

	@Override
	public void mouseReleased(MouseEvent event) { }

	@Override
	public void mouseEntered(MouseEvent event) { }

	@Override
	public void mouseExited(MouseEvent event) { }

	@Override
	public void mouseDragged(MouseEvent event) { seekTo(event.getPoint().x); }

	@Override
	public void mouseMoved(MouseEvent event) { }

	/**
	 * Sets the model value from the given x position
	 * 
	 * @param x Thumb x position
	 */
	private void seekTo(int x) {
		model.setExtent(view.xToValue(x));
		view.repaint();
		view.notifyListener();
	}
}
