/*
 * Keeps at most one image dialog open through a static counter clamped to 0..1. showDialog creates
 * and counts a dialog only while the count is zero. closeDialog, reachable through
 * closeFromListener, releases the panel and lowers the count. As an AppletSurface, the dialog
 * loads images from the default toolkit, prints status to standard output and runs a command built
 * from the URL. Its paint and position hooks do nothing.
 */
package unnamed;

import java.awt.GridLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDialog;

/** Dialog of which only one may be open at a time.
 **/
public class SingleInstanceDialog 
	extends JDialog 
	implements AppletSurface { 
	
	private static int openCount = 0;

	/** Opens a non-modal dialog showing the image unless one is already open. **/
	public static void showDialog(
		MainFrame parent,String title,Dimension size,Image image, int extent){
		if(openCount < 1 ){
			incrementOpenCount();
			SingleInstanceDialog d = new SingleInstanceDialog(parent,title);
			// The caller's size replaces the constructor's 300x300 bounds before centering. The
			// dialog is made non-modal before it is shown, because a modal setVisible(true) would
			// block the caller.
			d.setSize(size.width, size.height);
			d.getContentPanel().showImage(d , image , extent);
			d.setModal(false);
			ImageFileUtils.centerWindow(d);
			d.setVisible(true);
		}
	}

	public static int getOpenCount() {
		return openCount;
	}
 
	
	private static void incrementOpenCount(){
		// Both adjusters clamp the count, so repeated opens or closes keep it within 0..1.
		if(openCount < 1){
			openCount ++;
		}
	}
	
	private static void decrementOpenCount(){
		if(openCount > 0){
			openCount --;
		}
	}
	
	private AnimatedFramePanel content;
	
	public SingleInstanceDialog(MainFrame parent, String title){
		// Created modal; showDialog switches it to non-modal.
		super(parent, title, true);
		
		
		Toolkit tk= Toolkit.getDefaultToolkit();
		
		content = new AnimatedFramePanel();
		
		Dimension size = tk.getScreenSize();
		
		Dimension newSize = 
			new Dimension( 
				300 , 300);
		
		getContentPane().setLayout(new GridLayout(1, 1));
		
		// GridLayout(1,1) makes the panel fill the content pane, and GridLayout ignores the
		// constraint string.
		getContentPane().add(content, applyXorMask(""));
		
		// Centres a fixed 300x300 window on the toolkit's screen size.
		this.setBounds(
      (size.width - newSize.width ) / 2,
      (size.height - newSize.height ) / 2,
      newSize.width,
			newSize.height
								);
		
		this.addWindowListener(new WindowCloseRelayB(this));
						
		try {
			initComponents();
		} catch(Exception ex){
			ex.printStackTrace();
		}							
	}

	private void initComponents() throws Exception {
	}

	/**Closes the dialog */
	private void closeDialog() {
		// The panel is released and the count lowered before disposal, so a later showDialog can
		// open a new dialog.
		this.content.release();
		decrementOpenCount();
		setVisible(false);
		dispose();
 	}
	
	public Dimension getSurfaceSize(){
		Dimension r = this.getSize();
		// Reserves 30 pixels of height, so a 300x300 dialog reports 300x270.
		return new Dimension(r.width,r.height - 30);
	}

	public java.awt.Image loadImage(String name){
		return Toolkit.getDefaultToolkit().getImage(name);
	}
	public void showStatus(String msg){
		System.out.println(msg);
	}
	public void showDocument(java.net.URL url){
		try {
			// Runs the unmasked command text with the URL appended, as one Runtime.exec command
			// line. An IOException is printed.
			Runtime.getRuntime().exec(applyXorMask(
				"").concat(String.valueOf(String.valueOf(url.toString()))));
		}
		catch (java.io.IOException ex1) {
			ex1.printStackTrace();
		}

	}
	public void paintBackground(Graphics g){}
	public void paintForeground(Graphics g){}
	public void setPosition(Point p){}
	public void setTarget(Point p){}
	public void setPositionAnimated(Point p,boolean loop){}
	public AnimatedFramePanel getContentPanel(){
		return this.content;
	}
	
	static void closeFromListener(SingleInstanceDialog dialog){
		dialog.closeDialog();
	}
	
	public void setVisible(boolean b){
		// With bypass false the superclass shows or hides the window, and the panel requests focus
		// only when showing. With bypass set the window is left as it is and the panel always
		// requests focus.
		final boolean stopThread = RuntimeSettings.bypass;
		if(!stopThread)super.setVisible(b);
		if(stopThread || b){
			content.requestFocus();
		}
	}

	//Reverses the XOR masking of string constants.
	private static String applyXorMask(String s) {
		char[] t = (s).toCharArray();
		for (int i = 0, n = t.length; i < n; i++) {
			int key;
			// Uses the same period-5 XOR scheme as ResizableLabel, but with its own key values.
			switch (i % 5) {
			case 0:
				key = 114;
				break;
			case 1:
				key = 71;
				break;
			case 2:
				key = 73;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 48;
				break;
			}
			t[i] = (char) (t[i] ^ key);
		}
		return new String(t);
	}

}
