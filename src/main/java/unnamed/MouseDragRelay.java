package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseDragRelay extends MouseMotionAdapter
{
	private final ArrowKeyCanvas target;

    MouseDragRelay(ArrowKeyCanvas target) {
        this.target = target;
    }

     /**
      *  Forwards mouse drag events to the canvas.
      */      
     public void mouseDragged(MouseEvent e)
     {
		target.onMouseReleased(e);
    } // mouseDragged() 
} // class MouseDragRelay
