/*
 * Builds an EditHandler canvas from an Image or a resource name. Right after the superclass is set
 * up, it attaches a key relay, a mouse relay and a mouse motion relay, each given this canvas. The
 * mouse press and release hooks are empty, and the arrow key hook only tests key codes.
 */
package unnamed;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import app.ui2.EditHandler;

/**
 *Canvas with key, mouse and mouse motion listeners attached.
 **/
public class ArrowKeyCanvas extends EditHandler {

	public ArrowKeyCanvas(Image image,
		boolean fixedSize,
		Point optionalOffset,
		Point optionalViewportSize) {
		super(image, fixedSize, optionalOffset, optionalViewportSize);
		// If initListeners throws, the stack trace is printed and construction still completes.
		try {
			initListeners();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public ArrowKeyCanvas(String resourceName,
		boolean fixedSize,
		Point optionalOffset,
		Point optionalViewportSize) {
		super(resourceName, fixedSize, optionalOffset, optionalViewportSize);
		try {
			initListeners();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Listeners are added in order key, mouse, motion, so a failure on one skips the ones after
	 * it.
	 */
	private void initListeners() throws Exception {
		this.addKeyListener(new KeyPressRouterListener(this));
		this.addMouseListener(new MousePressRelay(this));
		this.addMouseMotionListener(new MouseDragRelay(this));
	}

	void onMouseReleased(MouseEvent e) {
	}

	void onMousePressed(MouseEvent e) {
	}

	//Arrow keys are checked but cause no action.
	void onArrowKey(KeyEvent e) {
		// With bypass false every test passes. With bypass true the outer two tests need the key
		// to be both LEFT and RIGHT, so the innermost block is reached only when bypass is false.
		boolean b = RuntimeSettings.bypass;
		if (e.getKeyCode() == KeyEvent.VK_LEFT || !b) {
			if (e.getKeyCode() == KeyEvent.VK_RIGHT || !b) {
				if (e.getKeyCode() == KeyEvent.VK_UP
				    || !b && e.getKeyCode() == KeyEvent.VK_DOWN) {
				}
			}
		}
	}
}
