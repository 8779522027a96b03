/*
 * Tracks a rectangular drag selection over an AWT component, keeping an anchor, the current and
 * previous drag points, and an origin set on release. start fixes the anchor. Each drag shifts
 * current into previous and repaints through the subclass's drawSelection and eraseSelection under
 * XOR mode, and release paints once more. attach must run first, because drag and release paint
 * through the attached component. getBounds and getPreviousBounds turn two corners into a
 * rectangle with non-negative size.
 */
package app.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class RubberBandSelector
{
  /**
   * The getters return these Point objects themselves, not copies, so callers see later updates
   * and can change them.
   */
  protected Point anchorPoint = new Point(0, 0);
  protected Point currentPoint = new Point(0, 0);
  protected Point previousPoint = new Point(0, 0);
  protected Point originPoint = new Point(0, 0);
  
  private Component component = null;
  /**
   * Reset by start, so the first drag has no earlier outline to paint over.
   */
  private boolean firstDraw = true;
  private boolean enabled = false;
  


  public RubberBandSelector() {}
  

  public RubberBandSelector(Component component)
  {
    attach(component);
  }
  
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  public void attach(Component target) {
    if (ResourceLookup.mode == 0) {
      // Re-attaching the same component returns early, so its listeners are not added twice. A
      // different component gets new listeners, and the old one keeps the ones it already has.
      if ((component != null) && (component.equals(target))) {
        return;
      }
      component = target;
      component.addMouseListener(new RubberBandMouseListener(this)); }
    component.addMouseMotionListener(new RubberBandMotionListener(this));
  }
  

  public boolean isEnabled()
  {
    return enabled;
  }
  
  public Point getAnchor() {
    return anchorPoint;
  }
  
  public Point getCurrent() {
    return currentPoint;
  }
  
  public Point getPrevious() {
    return previousPoint;
  }
  
  public Point getOrigin() {
    return originPoint;
  }
  

  public abstract void drawSelection(Graphics graphics);
  

  public abstract void eraseSelection(Graphics graphics);
  

  public void start(Point point)
  {
    // All three points collapse onto the press point, so getBounds is an empty rectangle there
    // until the first drag.
    firstDraw = true;
    
    anchorPoint.x = point.x;
    anchorPoint.y = point.y;
    previousPoint.x = anchorPoint.x;
    previousPoint.y = anchorPoint.y;
    currentPoint.x = previousPoint.x;
    currentPoint.y = previousPoint.y;
  }
  

  public void drag(Point point)
  {
    int i = ResourceLookup.mode;
    

    // previous takes the old current before current moves, so getPreviousBounds describes the
    // corner from the prior call.
    previousPoint.x = currentPoint.x;
    previousPoint.y = currentPoint.y;
    currentPoint.x = point.x;
    currentPoint.y = point.y;
    
    // getGraphics returns null when the component is not displayable; the points are then updated
    // without drawing.
    Graphics graphics = component.getGraphics();
    
    if (i == 0) {
      if (graphics == null) {
        return;
      }
    }
    try {
      // XOR mode: painting the previous outline again removes it; the first drag has none yet.
      graphics.setXORMode(component.getBackground());
      if (i == 0) {
        if (firstDraw) {
          firstDraw = false;
        }
        else {
          drawSelection(graphics);
        }
      }
      else {
        drawSelection(graphics);
      }
      // eraseSelection runs on every drag, including the first.
      eraseSelection(graphics);
    }
    finally {
      // Graphics obtained from getGraphics must be disposed by the caller; finally does so even if
      // a subclass method throws.
      graphics.dispose();
    }
  }
  
  public void release(Point point) {
    // origin and previous both take the release point, while current keeps the last drag point, so
    // getBounds still reflects the final drag.
    previousPoint.x = (this.originPoint.x = point.x);
    previousPoint.y = (this.originPoint.y = point.y);
    
    Graphics graphics = component.getGraphics();
    
    if (ResourceLookup.mode == 0) {
      if (graphics == null) {
        return;
      }
    }
    try {
      graphics.setXORMode(component.getBackground());
      drawSelection(graphics);
    }
    finally {
      graphics.dispose();
    }
  }
  
  public Rectangle getBounds()
  {
    // Takes the smaller coordinate as the corner and the absolute difference as the size. For
    // example, anchor (50, 40) with current (20, 70) gives x 20, y 40, width 30 and height 30.
    return new Rectangle(
      currentPoint.x < anchorPoint.x ? currentPoint.x : anchorPoint.x, 
      currentPoint.y < anchorPoint.y ? currentPoint.y : anchorPoint.y, 
      Math.abs(currentPoint.x - anchorPoint.x), 
      Math.abs(currentPoint.y - anchorPoint.y));
  }
  
  public Rectangle getPreviousBounds() {
    return new Rectangle(
      previousPoint.x < anchorPoint.x ? previousPoint.x : anchorPoint.x, 
      previousPoint.y < anchorPoint.y ? previousPoint.y : anchorPoint.y, 
      Math.abs(previousPoint.x - anchorPoint.x), 
      Math.abs(previousPoint.y - anchorPoint.y));
  }
}
