/*
 * Mouse listener that routes presses, releases and clicks for an AnimatedFramePanel through its
 * static dispatch methods. The panel records the drag start on press, pauses its animator on
 * release and sets the surface target on click.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelMouseListener extends MouseAdapter
{
	private final AnimatedFramePanel target;

    PanelMouseListener(AnimatedFramePanel target) {
        this.target = target;
    }

	public void mousePressed(MouseEvent e)
	{
		  AnimatedFramePanel.dispatchMousePressed( target, e );
	} // mousePressed()
	
	public void mouseReleased(MouseEvent e)
	{
		  AnimatedFramePanel.dispatchMouseReleased( target, e );
	} // mouseReleased()
	
	public void mouseClicked(MouseEvent e)
	{
		  AnimatedFramePanel.dispatchMouseClicked( target, e );
	} // mouseClicked() 
} // class PanelMouseListener
