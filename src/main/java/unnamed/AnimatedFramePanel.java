/*
 * Shows one frame at a time from an image whose frames are stacked top to bottom, scaled to fit an
 * AppletSurface and centred. showImage must run before any input or painting: it stores the
 * surface, waits for the image, computes the draw bounds, resets to frame 0 and starts a
 * PlaybackThread. Listener classes reach the private handlers through the static dispatch methods,
 * and helper code uses the static accessors for the buffer, frame index and flipping. update
 * paints into the buffer set with setBuffer, then copies it to the screen.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class AnimatedFramePanel extends Panel {
	private final String label = decodeString( "");

	static private final String LABEL;
   
	
   private static final int MODE_STOPPED =  0,
   MODE_PLAYING = 1,
   MODE_REVERSE = 2;
   private boolean flipping = false;
   private boolean enabled = true;
   private String message = "";
   
   // pixels of horizontal drag per frame step
   private static final int FIXED_INTERVAL = 20;
   
   private PlaybackThread animator;
   private AppletSurface layout;
   
   private String imageName;
   private Image image;
   private int frameCount;
   private int imageWidth;
   private int frameHeight;
   private int drawWidth;
   private int drawHeight;
   /**
    * Destination rectangle inside the panel where the current frame is drawn, recomputed by
    * updateLayout.
    */
   private Rectangle bounds = new Rectangle( );
   /**
    * Index of the frame shown; nextFrame, previousFrame and dragging keep it in 0 to frameCount -
    * 1, while incrementFrame and decrementFrame change it without wrapping.
    */
   private int frameIndex;
   /**
    * Frame and point recorded on mouse press, used as the base for the frame chosen while
    * dragging.
    */
   private int dragStartFrame;
   private Point dragStartPoint;
   
   private MediaTracker   tracker;
   
   private Image buffer;
   
   static {
	   LABEL = decodeString( "");
   }
   
   public AnimatedFramePanel( ) {
	   addListeners();
	   tracker = new MediaTracker( this );
   }

   public AnimatedFramePanel( AppletSurface layout, Image image, int segments) {
      this();
      showImage( layout, image, segments);
   }

   public AnimatedFramePanel( AppletSurface layout, String imgName, int segments) {
      this();
      imageName = imgName;
  	  image = layout.loadImage( imgName );
 	  showImage( layout, image, segments);
   }
   
   /**
    * Blocks until the tracker has finished with the image; any error is printed, and the image is
    * removed in the finally block so later waits do not include it.
    */
   void waitForImage( Image img ) {
	   tracker.addImage( img, 0 );
	   try {
		   tracker.waitForAll();
	   } // try
	   catch ( Exception e ) {
		   e.printStackTrace();
	   } // catch
	   finally {
	   	   tracker.removeImage( img );
	   } // finally
   } // waitForImage()
   
  /**
   * Marks the panel disabled, as read by isEnabled, and drops the image reference.
   */
  public void release( ) {
	  enabled = false;
	  image = null;
  } // release()
  
  private void updateLayout( ) {
      imageWidth = image.getWidth( this );
      // Each frame is a horizontal band of the image, one frameCount-th of its height; integer
      // division drops any remainder rows.
      frameHeight = image.getHeight( this ) / frameCount;
      
      // fit the frame into the surface, keeping its aspect ratio
      if ((long) imageWidth * layout.getSurfaceSize().height > 
         (long) layout.getSurfaceSize().width * frameHeight)
      {
         // The frame is relatively wider than the surface, so it fills the surface width: a 400 by
         // 400 image of 4 frames has frameHeight 100, and on a 200 by 200 surface it is drawn 200
         // by 50 at (0, 75).
         drawWidth = layout.getSurfaceSize().width;
         drawHeight = drawWidth * frameHeight / imageWidth;
      } // if
      else
      {
         // Otherwise, including exact ties, the frame fills the surface height and the width is
         // scaled to match.
         drawHeight = layout.getSurfaceSize().height;
         drawWidth = drawHeight * imageWidth / frameHeight;
      } // else
      bounds.setLocation( 
         ( layout.getSurfaceSize().width  - drawWidth) / 2,
         ( layout.getSurfaceSize().height - drawHeight) / 2);
      bounds.setSize( drawWidth, drawHeight);
  } // updateLayout()
  
   /**
    * Order matters: the image must be fully loaded before updateLayout reads its width and height,
    * since AWT reports -1 for a size it does not know yet.
    */
   public void showImage( AppletSurface layout, Image image, int frames) {
      this.layout = layout;
      layout.showStatus( decodeString( ""));
      
      waitForImage( image );
      
      this.image = image;
      frameCount = frames;
      
      updateLayout( );
      layout.showStatus( "");
      
      frameIndex = 0;
      startAnimator();
      
      requestFocus();
   } // showImage()

   public void addNotify() {
	   super.addNotify();
   } // addNotify()

   /**
    * Add the listeners for the class's listener methods.    */
   private void addListeners() {
	  addKeyListener( new PanelKeyListener( this ) );
  	  addMouseListener( new PanelMouseListener( this ) );
  	  addMouseMotionListener( new PanelMouseMotionListener( this ) );
  	  addComponentListener( new CanvasResizeListener( this ) );
   } // addListeners()

   /**
    * Resets and unpauses the animator and moves the surface position to the origin, then steps
    * frames; the left arrow advances, matching a drag to the left, which also raises the index.
    */
   private void handleKeyPressed(KeyEvent evt) {
      animator.reset();
      animator.setPaused( false );
      layout.setPositionAnimated( new Point( ), flipping );
      switch (evt.getKeyCode()) {
         case KeyEvent.VK_LEFT:
            nextFrame();
            break;
         case KeyEvent.VK_RIGHT:
            previousFrame();
            break;
      } // switch
   } // handleKeyPressed()
   
   private void handleKeyReleased(KeyEvent evt) {
      animator.setPaused( true );
      layout.setPositionAnimated( new Point( ), flipping );
      repaint();
   } // handleKeyReleased()

   private void handleMousePressed(MouseEvent evt) {
      animator.reset();
      dragStartPoint = evt.getPoint();
      getSize();
      dragStartFrame = frameIndex;
      layout.setPositionAnimated( dragStartPoint, flipping );
   } // handleMousePressed() 
   
   private void handleMouseReleased(MouseEvent evt) {
      animator.setPaused( true );
      repaint();
   } // handleMouseReleased() 
   
   private void handleMouseClicked(MouseEvent evt) {
	  Point where = evt.getPoint();
      layout.setTarget( where );
      repaint();
   } // handleMouseClicked() 
  
   /**
    * Each 20 pixels of horizontal travel is one frame, and Java's % keeps the dividend's sign, so
    * frameCount is added before a second %. With 8 frames, start frame 2 and a drag from x 100 to
    * 160: -60 / 20 = -3, plus 2 is -1, -1 % 8 = -1, plus 8 gives 7. Travel under 20 pixels changes
    * nothing.
    */
   private void handleMouseDragged(MouseEvent evt) {
      animator.setPaused( false );
      Point p = evt.getPoint();
      frameIndex = ((( dragStartPoint.x - p.x) / FIXED_INTERVAL + dragStartFrame)
         % frameCount + frameCount ) % frameCount;
      
      repaint();
   } // handleMouseDragged() 
   
   
   private void handleMouseMoved(MouseEvent evt) {
	  Point target = evt.getPoint();
      layout.setPositionAnimated( target, flipping );
      layout.setPosition( target );
   } // handleMouseMoved()
	
	void drawFrame(Graphics g, int frameNum) {
      // Copies source rows frameNum * frameHeight up to (frameNum + 1) * frameHeight, at full
      // image width, scaled into bounds.
      g.drawImage( image, 
         bounds.x, bounds.y, 
         bounds.x + bounds.width, bounds.y + bounds.height,
         0, 
         ( frameNum + 0) * frameHeight, 
         imageWidth, 
         (frameNum + 1) * frameHeight, 
         this);
	} // drawFrame()
	
	public void nextFrame() {
		// Wraps past the last frame, so with 8 frames 7 becomes 0.
		frameIndex = ( frameIndex + 1) % frameCount;
		repaint();
	} // nextFrame()

	public void previousFrame() {
		// Adding frameCount before % keeps the result non-negative, so with 8 frames 0 becomes 7.
		frameIndex = ( frameIndex + frameCount - 1) % frameCount;
		repaint();
	} // previousFrame()
	
	public void startPlayback() {
		animator.stepForward();
	} // startPlayback()
	
	public void stopPlayback() {
		animator.stepBackward();
	} // stopPlayback()
	
	public void pausePlayback() {
		animator.reset();
	} // pausePlayback() 
	
    public void paint( Graphics g ) {
      layout.paintBackground( g );
      drawFrame( g, frameIndex );
      layout.paintForeground( g );
    } // paint() 
    
    /**
     * Overriding update skips AWT's default clearing of the panel, and painting offscreen then
     * copying once avoids showing half-drawn frames; the offscreen graphics are disposed even if
     * paint throws.
     */
    public void update( Graphics g ) {
        Graphics offscreenGraphics = buffer.getGraphics();
        try { 
        	paint( offscreenGraphics );
        	g.drawImage( buffer, 0, 0, this );
        } // try 
        finally {
        	offscreenGraphics.dispose();
        } // finally 
    } // update() 
    
   public void startAnimator() {
	  animator = new PlaybackThread( this, MODE_REVERSE );
	  animator.start();
   } // startAnimator()

   /**
    * These static dispatchers give the listener classes access to the private handlers.
    */
   static void dispatchMouseMoved( AnimatedFramePanel panel, MouseEvent e ) {
                panel.handleMouseMoved( e );
   } // dispatchMouseMoved() 
   
   static void dispatchMouseDragged( AnimatedFramePanel panel, MouseEvent e ) {
                panel.handleMouseDragged( e );
   } // dispatchMouseDragged() 

   static void dispatchMouseClicked( AnimatedFramePanel panel, MouseEvent e ) {
                panel.handleMouseClicked( e );
   } // dispatchMouseClicked() 

   static void dispatchMouseReleased( AnimatedFramePanel panel, MouseEvent e ) {
                panel.handleMouseReleased( e );
   } // dispatchMouseReleased() 

   static void dispatchMousePressed( AnimatedFramePanel panel, MouseEvent e ) {
      panel.handleMousePressed( e );
   } // dispatchMousePressed() 

   static void dispatchKeyReleased( AnimatedFramePanel panel, KeyEvent e ) {
                panel.handleKeyReleased( e );
   } // dispatchKeyReleased() 

   static void dispatchKeyPressed( AnimatedFramePanel panel, KeyEvent e ) {
      panel.handleKeyPressed( e );
   } // dispatchKeyPressed() 
   static void refreshLayout( AnimatedFramePanel panel) {
      panel.updateLayout( );
   } // refreshLayout() 
   static Image setBuffer( AnimatedFramePanel panel, Image img ) {
      return panel.buffer = img;
   } // setBuffer() 
   static Image getBuffer( AnimatedFramePanel panel) {
      return panel.buffer;
   } // getBuffer() 
   static int setFrameIndex( AnimatedFramePanel panel, int i ) {
      return panel.frameIndex = i;
   } // setFrameIndex() 
   static int getFrameIndex( AnimatedFramePanel panel) {
      return panel.frameIndex;
   } // getFrameIndex() 
   static int incrementFrame( AnimatedFramePanel panel) {
      return ++panel.frameIndex;
   } // incrementFrame() 
   static int decrementFrame( AnimatedFramePanel panel) {
      return --panel.frameIndex;
   } // decrementFrame() 
   static int getFrameCount( AnimatedFramePanel panel) {
      return panel.frameCount;
   } // getFrameCount() 
   static boolean isEnabled( AnimatedFramePanel panel) {
      return panel.enabled;
   } // isEnabled()
   static boolean setFlipping( AnimatedFramePanel panel, boolean b) {
      return panel.flipping = b;
   } // setFlipping(boolean b) 
   static boolean isFlipping( AnimatedFramePanel panel) {
      return panel.flipping;
   } // isFlipping() 


   // XORs each character with a repeating five-value key
   private static String decodeString(String s) {
      if (s.isEmpty()) return s;
      char[] chars = s.toCharArray();
      int i = 0;
      do {
         switch (i%5)
         {
            case 0:
               chars[i] = (char)(0x0008 ^ chars[i]);
               break;
            case 1:
               chars[i] = (char)(0x006d ^ chars[i]);
               break;
            case 2:
               chars[i] = (char)(0x0049 ^ chars[i]);
               break;
            case 3:
               chars[i] = (char)(0x0004 ^ chars[i]);
               break;
            default:
               chars[i] = (char)(0x0046 ^ chars[i]);
               break;
         }
         i++;
      } while (i < chars.length);
      return new String(chars);
   }

}
