/*
 * Motion listener that routes drags and moves for an AnimatedFramePanel through its static
 * dispatch methods; drags choose the frame from horizontal distance, and moves update the
 * surface's position.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class PanelMouseMotionListener extends MouseMotionAdapter
{
	private final AnimatedFramePanel target;

    PanelMouseMotionListener(AnimatedFramePanel target) {
        this.target = target;
    }

     public void mouseDragged(MouseEvent e)
     {
		        AnimatedFramePanel.dispatchMouseDragged( target, e);
     } // mouseDragged()

     public void mouseMoved(MouseEvent e)
     {
        AnimatedFramePanel.dispatchMouseMoved( target, e );
     } // mouseMoved() 
} // class PanelMouseMotionListener
