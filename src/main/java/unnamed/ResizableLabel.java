/*
 * Shows an optional text label inside a border and attaches a mouse relay and a key relay. A popup
 * holds one item that, like the Delete key, removes the component from its parent. Border-aware
 * helpers convert between full bounds and content bounds. onKeyResize grows or shrinks the
 * component with Alt and the arrows, clamping a shrink at the current inner size. The bundle name
 * and menu text are stored XOR-masked and restored by unmask when the class loads.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.ui2.Settings;

/**
 * Component that can be resized with Alt and the arrow keys
 * and removed with the Delete key or from a popup menu.
 **/
public class ResizableLabel extends Settings {

	
	/**
	 * Loaded during class initialisation, so a missing bundle or key makes the class fail to
	 * initialise.
	 */
	static ResourceBundle bundle = 
		java.util.ResourceBundle.getBundle(unmask(""));
	
	static final String menuText = 
		bundle.getString(unmask(""));
	
	String tooltip,label;
	
	JPopupMenu popupMenu = new JPopupMenu( );
	
	JMenuItem menuItem = new JMenuItem();
	
	public ResizableLabel() {
		super();
		try {
			initUi();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void setTooltip(String s) {
		tooltip = s;
	}

	String getTooltip() {
		return tooltip;
	}

	void setLabel(String s) {
		label = s;
	}

	String getLabel() {
		return label;
	}

	//Bounds of the area inside the border.
	Rectangle getContentBounds() {
		// getBounds returns a new Rectangle, so adjusting it leaves the component unchanged.
		Rectangle r = this.getBounds();
		r.x += getBorderSize().width;
		r.y += getBorderSize().height;
		r.width = getInnerWidth();
		r.height = getInnerHeight();
		return r;
	}

	void setPaddedBounds(Rectangle contentBounds) {
		
		// Inverse of getContentBounds plus one pixel. Content (10,10,100,50) with border 2 gives
		// bounds (8,8,105,55).
		Rectangle r =
			new Rectangle(
				contentBounds.x - getBorderSize().width,
				contentBounds.y - getBorderSize().height,
				contentBounds.width + getBorderSize().width  + getBorderSize().width + 1,
				contentBounds.height + getBorderSize().height + getBorderSize().height + 1);
		
		setBounds(r);
	}

	private void initUi() throws Exception {
		this.addMouseListener(new MouseClickRelayJ(this));
		this.menuItem.setText(menuText);
		this.menuItem.addActionListener(new ButtonActionListener(this));
		this.addKeyListener(new KeyPressRelay(this));
		this.popupMenu.add(menuItem);
	}
	
	void showPopup(MouseEvent e) {
		// Only a right button press, tested by BUTTON3_MASK, opens the popup at the click point.
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK ) != 0) {
			this.popupMenu.show((Component)e.getSource(),e.getX(),e.getY());
		}
	}

	
	void onMenuItem(ActionEvent e) {
		this.removeFromParent();
	}

	void removeFromParent() {
		boolean b =RuntimeSettings.bypass;
		this.setVisible(false);
		Container parent = getParent();
		// With bypass false and a parent, the component is removed and focus goes to the parent's
		// first remaining child, or to the parent if none remain. With no parent, it prints this
		// component and then a message.
		if(!b ){
			if (parent != null && !b ) {
				parent.remove(this);
				Component[] children = parent.getComponents(); 
				if(b || children.length == 0){
					parent.requestFocus();
					if(!b)return;
				}
				children[0].requestFocus();
				if(!b)return;
			}		
			System.out.println(this);
		}
		System.out.println(unmask(""));
	}

	void onKeyResize(KeyEvent e) {
     // Ctrl selects a 10 pixel step, otherwise the step is 1. The event is consumed before the
     // switch, so unhandled keys are consumed too.
     int step =e.isControlDown() ? 10 : 1;
     e.consume();
     getLocation();
     Dimension size = getSize();
		switch(e.getKeyCode()) {
			// Delete needs no modifier, unlike the arrow cases, which break unless Alt is held.
			case KeyEvent.VK_DELETE :
				removeFromParent();
				break;
		case KeyEvent.VK_RIGHT :
			if((e.getModifiers() & InputEvent.ALT_MASK
				) == 0  )
				break;
			setSize(size.width +step,size.height);
			break;
		case KeyEvent.VK_LEFT :
			if((e.getModifiers() & InputEvent.ALT_MASK
				) == 0  )
				break;
			// A shrink stops at an inner width of zero. For example, an inner width of 3 with step
			// 10 reduces the width by only 3.
			if(	getInnerWidth() - step > 0 )
			setSize(size.width -step,size.height);
			else
				setSize(size.width -getInnerWidth(),size.height);
			break;
		case KeyEvent.VK_UP:
			if((e.getModifiers() & InputEvent.ALT_MASK
				) == 0  )
				break;
			if(	getInnerHeight() > step )
			setSize(size.width,size.height -step);
			else
				setSize(size.width,size.height -getInnerHeight());
			break;
		case KeyEvent.VK_DOWN:
			if((e.getModifiers() & InputEvent.ALT_MASK
				) == 0  )
				break;
			setSize(size.width,size.height +step);
			break;
		}
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		String s = this.getLabel();
		if(s != null){
			// The baseline sits the font ascent minus the leading below the top border, 2 pixels
			// in from the left border.
			g.drawString( s , getBorderSize().width + 2
				,
				getBorderSize().height + g.getFontMetrics().getAscent()
				- g.getFontMetrics().getLeading()
				);
		}
	}

	//Reverses the XOR masking of string constants.
	private static String unmask(String s) {
		char[] t = s.toCharArray();
		for (int i = 0; i < t.length; i++) {
			int key;
			// The key cycles with period 5 over the character index. XOR undoes itself, so this
			// routine both masks and unmasks.
			switch (i % 5) {
			case 0:
				key = 108;
				break;
			case 1:
				key = 33;
				break;
			case 2:
				key = 84;
				break;
			case 3:
				key = 109;
				break;
			default:
				key = 124;
				break;
			}
			t[i] = (char) (t[i] ^ key);
		}
		return new String(t);
	}

}
