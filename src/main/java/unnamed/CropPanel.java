/*
 * Shows one image from an array, scaled to fit 400 by 300 and centred in the panel, with only the
 * part inside a movable crop rectangle drawn. setImages sets up the geometry, and the ratio
 * getters depend on it because crop and textureTopLeft stay null until then. Hovering picks a drag
 * mode and cursor in mouseMoved, mousePressed records an anchor, and mouseDragged either steps
 * through the images or moves one handle through moveEdge. moveEdge keeps the crop rectangle and
 * its four handle strips consistent. Painting draws the yellow bars and indicator icons around the
 * crop, then the clipped image.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

class CropPanel extends JPanel implements MouseListener, MouseMotionListener
{
  /**
   * Selectors for moveEdge, naming which rectangle the caller's new position replaces; dragMode
   * uses its own 0 to 5 numbering.
   */
  private static final int
      CENTER_REGION = 0,
      TOP_EDGE      = 1,
      LEFT_EDGE     = 2,
      BOTTOM_EDGE   = 3,
      RIGHT_EDGE    = 4,
      CORNER        = 5;

  private Cursor
      defaultCursor,
      westCursor, eastCursor,
      topCursor, bottomCursor;

  /**
   * Indicator icons drawn centred on the bars; each size is read once in the constructor and stays
   * 0 by 0 when its image is null.
   */
  private Image topImage, leftImage, rightImage, bottomImage;
  private Dimension
      topImageSize    = new Dimension(),
      leftImageSize   = new Dimension(),
      rightImageSize  = new Dimension(),
      bottomImageSize = new Dimension();
  private Color
      fillColor = new Color(0xe2d501);
  /**
   * Handles are strips sectionOffset deep lying just outside each crop edge and are used for hit
   * testing; bars are the thin painted lines, recomputed on every paint and then read by
   * paintIcons.
   */
  private Rectangle
      topHandle    = new Rectangle(),
      leftHandle   = new Rectangle(),
      bottomHandle = new Rectangle(),
      rightHandle  = new Rectangle(),
      topBar       = new Rectangle(),
      leftBar      = new Rectangle(),
      bottomBar    = new Rectangle(),
      rightBar     = new Rectangle();
  /**
   * Reused for each icon position so painting allocates no Point.
   */
  private Point scratchPoint = new Point();

  private Image[] textures         = null;
  private int     textureIndex     = 0;
  /**
   * Displayed size after scaling, shared by all images; textureTopLeft is the panel position of
   * its top-left corner, and crop is in the same panel coordinates.
   */
  private Dimension
      textureSize = null;
  private Point  textureTopLeft   = null;
  private Rectangle
      crop;
  /**
   * sectionThickness is the painted bar width in pixels and sectionOffset the depth of each handle
   * strip.
   */
  private int
      sectionThickness = 2,
      sectionOffset  = 5;
  // 0 = nothing, 1 = crop region (drag switches images), 2 = top, 3 = left, 4 = bottom, 5 = right edge
  private int
      dragMode;
  /**
   * Point from which the current drag delta is measured; set on press and moved forward only when
   * a drag step is actually applied.
   */
  private Point
      dragLocation   = null;
  private float
      leftRatio,
      topRatio,
      widthRatio,
      heightRatio;
  private JLabel
      indexLabel;

  /**
   * The panel registers itself as its own mouse and motion listener, so the event methods below
   * receive its events directly.
   */
  public CropPanel(JLabel label, Image leftIndicator, Image rightIndicator, Image topIndicator, Image bottomIndicator)
  {
    super();

    defaultCursor = Cursor.getDefaultCursor();
    westCursor    = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
    eastCursor    = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
    topCursor     = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
    bottomCursor  = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);

    leftImage   = leftIndicator;
    rightImage  = rightIndicator;
    topImage    = topIndicator;
    bottomImage = bottomIndicator;
    // Image.getWidth and getHeight return -1 while an image is still loading, so these sizes are
    // correct only for images already loaded.
    if (leftImage != null)
    {
      leftImageSize   = new Dimension(leftImage.getWidth(this), leftImage.getHeight(this));
    }
    if (rightImage != null)
    {
      rightImageSize  = new Dimension(rightImage.getWidth(this), rightImage.getHeight(this));
    }
    if (topImage != null)
    {
      topImageSize    = new Dimension(topImage.getWidth(this), topImage.getHeight(this));
    }
    if (bottomImage != null)
    {
      bottomImageSize = new Dimension(bottomImage.getWidth(this), bottomImage.getHeight(this));
    }

    indexLabel = label;

    this.addMouseListener(this);
    this.addMouseMotionListener(this);
  }

  /**
   * A null or empty array returns early and keeps the previous geometry, and paint and mouse
   * handling then do nothing. Otherwise the current index is kept if still in range, and the crop
   * is reset to cover the whole displayed image.
   */
  public void setImages(Image[] srcTextures)
  {
    textures = srcTextures;
    if (textures == null)
    {
      return;
    }

    if (textures.length <= 0)
    {
      return;
    }

    if (textureIndex >= textures.length)
    {
      textureIndex = 0;
    }

    // The size comes from the first image whatever the current index, so every image is drawn into
    // the same box.
    textureSize = new Dimension(textures[0].getWidth(this), textures[0].getHeight(this));

    // 0.75 is the 300/400 box shape. For 800x400 the aspect is 0.5, so the width is limited:
    // 400x200. For 600x600 the aspect is 1, so the height is limited: 300x300. Images within
    // 400x300 keep their own size.
    float aspectRatio = (float)textureSize.height / textureSize.width;
    if (textureSize.width > 400 || textureSize.height > 300)
    {
      if (aspectRatio > 0.75f)
      {
        textureSize = new Dimension((int)(300 / aspectRatio), 300);
      }
      else
      {
        textureSize = new Dimension(400, (int)(400 * aspectRatio));
      }
    }

    // Centres on the panel's current size, so this belongs after layout has given the panel its
    // width and height.
    textureTopLeft = new Point((getWidth() - textureSize.width) / 2, (getHeight() - textureSize.height) / 2);

    moveEdge(CENTER_REGION, new Rectangle(textureTopLeft.x, textureTopLeft.y, textureSize.width, textureSize.height));

    this.repaint();
  }

  /**
   * Replaces one rectangle and derives the rest from it. CENTER_REGION sets the crop and rebuilds
   * all four handles. For an edge, the opposite crop edge stays fixed, the crop is resized to meet
   * the new handle, and only the two perpendicular handles are rebuilt. The opposite handle does
   * not move, so it is left as is.
   */
  private void moveEdge(int edge, Rectangle newPosition)
  {
    switch (edge)
    {
    case CENTER_REGION:
      {
        crop         = newPosition; //actually the center region...
        topHandle    = new Rectangle(crop.x,  crop.y - sectionOffset, crop.width, sectionOffset);
        leftHandle   = new Rectangle(crop.x - sectionOffset, crop.y, sectionOffset, crop.height);
        bottomHandle = new Rectangle(crop.x, crop.y + crop.height, crop.width, sectionOffset);
        rightHandle  = new Rectangle(crop.x + crop.width, crop.y, sectionOffset, crop.height);
        break;
      }
    case TOP_EDGE:
      {
        topHandle    = newPosition; 
        // With crop y 100 and height 200, bottom 300, and offset 5: a top handle at y 120 gives
        // crop y 125 and height 200 + 100 - 120 - 5 = 175, so the bottom stays at 300.
        crop         = new Rectangle(crop.x, topHandle.y + sectionOffset, crop.width, crop.height + crop.y - topHandle.y - sectionOffset);
        leftHandle   = new Rectangle(crop.x  - sectionOffset,  crop.y, sectionOffset, crop.height);
        rightHandle  = new Rectangle(crop.x + crop.width, crop.y, sectionOffset, crop.height);
        break;
      }
    case LEFT_EDGE:
      {
        leftHandle   = newPosition; 
        crop         = new Rectangle(leftHandle.x + sectionOffset, crop.y, crop.width + crop.x - leftHandle.x - sectionOffset, crop.height);
        topHandle    = new Rectangle(crop.x, crop.y - sectionOffset,  crop.width, sectionOffset);
        bottomHandle = new Rectangle(crop.x, crop.y + crop.height, crop.width, sectionOffset);
        break;
      }
    case BOTTOM_EDGE:
      {
        bottomHandle = newPosition; 
        // The bottom handle starts at the crop's bottom edge, so the new height is simply its y
        // minus crop.y.
        crop         = new Rectangle(crop.x, crop.y, crop.width, bottomHandle.y - crop.y);
        leftHandle   = new Rectangle(crop.x - sectionOffset, crop.y, sectionOffset, crop.height);
        rightHandle  = new Rectangle(crop.x + crop.width, crop.y, sectionOffset, crop.height);
        break;
      }
    case RIGHT_EDGE:
      {
        rightHandle  = newPosition;
        crop         = new Rectangle(crop.x, crop.y, rightHandle.x - crop.x, crop.height);
        topHandle    = new Rectangle(crop.x, crop.y - sectionOffset,  crop.width, sectionOffset);
        bottomHandle = new Rectangle(crop.x, crop.y + crop.height, crop.width, sectionOffset);
        break;
      }
    }
  }

  /**
   * Wraps by one position only: an index past the end goes to 0 and a negative one to the last
   * image, so stepping cycles in both directions. With length 3, index 5 also becomes 0. The label
   * shows the index 1-based.
   */
  public void setCurrentIndex(int index)
  {
    if (textures != null)
    {
      if (index >= textures.length)
      {
        textureIndex = 0;
      }
      else if (index < 0)
      {
        textureIndex = textures.length - 1;
      }
      else
      {
        textureIndex = index;
      }
      indexLabel.setText(String.valueOf(textureIndex + 1));

      this.repaint();
    }
  }

  /**
   * The ratios are fractions of the displayed, scaled image, so they apply to the source at any
   * resolution. With the image at x 50, width 400, and crop.x 150, the left ratio is 100/400 =
   * 0.25.
   */
  public float getLeftRatio()
  {
    return (float)(crop.x - textureTopLeft.x) / textureSize.width;
  }

  public float getTopRatio()
  {
    return (float)(crop.y - textureTopLeft.y) / textureSize.height;
  }

  public float getWidthRatio()
  {
    return (float)crop.width / textureSize.width;
  }

  public float getHeightRatio()
  {
    return (float)crop.height / textureSize.height;
  }

  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    if (textures == null)
    {
      return;
    }

    if (textures.length <= 0)
    {
      return;
    }

    // Bars and icons are drawn before any clip is set, so they appear outside the crop. After
    // clipping, the image shows only inside the crop, and the second paintIcons redraws any part
    // of an icon that overlaps the crop so the image does not cover it.
    paintBars(g);
    paintIcons(g);

    g.setClip(crop.x, //x
      crop.y,         //y
      crop.width,     //width
      crop.height);   //height

    Image tex = textures[textureIndex];
    
    g.drawImage(tex,                //image
      textureTopLeft.x,             //x
      textureTopLeft.y,             //y
      textureSize.width,            //width
      textureSize.height,           //height
      this);                        //ImageObserver

    paintIcons(g);
  }

  /**
   * Each bar is sectionThickness wide, sits on the crop-facing side of its handle just outside the
   * crop, and extends by the thickness at both ends so the corners meet. For example, the top
   * bar's y is topHandle.y + 5 - 2 = crop.y - 2. This must run before paintIcons, which positions
   * the icons from these bars.
   */
  public void paintBars(Graphics g)
  {
    g.setColor(fillColor);
    topBar.setRect(
      topHandle.x - sectionThickness,
      topHandle.y + sectionOffset - sectionThickness,
      topHandle.width + sectionThickness + sectionThickness,
      sectionThickness);
    g.fillRect(
      topBar.x,
      topBar.y,
      topBar.width,
      topBar.height);
    leftBar.setRect(
      leftHandle.x + sectionOffset - sectionThickness,
      leftHandle.y - sectionThickness,
      sectionThickness,
      leftHandle.height + sectionThickness + sectionThickness);
    g.fillRect(
      leftBar.x,
      leftBar.y,
      leftBar.width,
      leftBar.height);
    bottomBar.setRect(
      bottomHandle.x - sectionThickness,
      bottomHandle.y,
      bottomHandle.width + sectionThickness + sectionThickness,
      sectionThickness);
    g.fillRect(
      bottomBar.x,
      bottomBar.y,
      bottomBar.width,
      bottomBar.height);
    rightBar.setRect(
      rightHandle.x,
      rightHandle.y - sectionThickness,
      sectionThickness,
      rightHandle.height + sectionThickness + sectionThickness);
    g.fillRect(
      rightBar.x,
      rightBar.y,
      rightBar.width,
      rightBar.height);
  }

  /**
   * Centres each icon on its bar. With leftBar x 48, width 2, and an icon 10 wide, the icon x is
   * 48 + (2 - 10) / 2 = 44.
   */
  public void paintIcons(Graphics g)
  {
    if (leftImage != null)
    {
      scratchPoint.setLocation(
        leftBar.x + (leftBar.width - leftImageSize.width) / 2, 
        leftBar.y + (leftBar.height - leftImageSize.height) / 2);
      g.drawImage(
        leftImage,
        scratchPoint.x,
        scratchPoint.y,
        this);
    }
    if (rightImage != null)
    {
      scratchPoint.setLocation(
        rightBar.x + (rightBar.width - rightImageSize.width) / 2, 
        rightBar.y + (rightBar.height - rightImageSize.height) / 2);
      g.drawImage(
        rightImage,
        scratchPoint.x,
        scratchPoint.y,
        this);
    }
    if (topImage != null)
    {
      scratchPoint.setLocation(
        topBar.x + (topBar.width - topImageSize.width) / 2, 
        topBar.y + (topBar.height - topImageSize.height) / 2);
      g.drawImage(
        topImage,
        scratchPoint.x,
        scratchPoint.y,
        this);
    }
    if (bottomImage == null)
    {
      return;
    }
    scratchPoint.setLocation(
      bottomBar.x + (bottomBar.width - bottomImageSize.width) / 2, 
      bottomBar.y + (bottomBar.height - bottomImageSize.height) / 2);
    g.drawImage(
      bottomImage,
      scratchPoint.x,
      scratchPoint.y,
      this);
  }

  public void mousePressed(MouseEvent e)
  {
    dragLocation = e.getPoint();
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  public void mouseClicked(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  /**
   * The crop is tested first, and the handles lie outside it. Swing sends mouseDragged rather than
   * mouseMoved while a button is held, so the mode chosen here stays fixed for the whole drag.
   */
  public void mouseMoved(MouseEvent e)
  {
    if (textures == null)
    {
      return;
    }

    if (textures.length <= 0)
    {
      return;
    }

    if (crop.contains(e.getPoint()))
    {
      setCursor(defaultCursor);
      dragMode = 1;
    }
    else if (topHandle.contains(e.getPoint()))
    {
      setCursor(topCursor);
      dragMode = 2;
    }
    else if (leftHandle.contains(e.getPoint()))
    {
      setCursor(westCursor);
      dragMode = 3;
    }
    else if (bottomHandle.contains(e.getPoint()))
    {
      setCursor(bottomCursor);
      dragMode = 4;
    }
    else if (rightHandle.contains(e.getPoint()))
    {
      setCursor(eastCursor);
      dragMode = 5;
    }
    else
    {
      setCursor(defaultCursor);
      dragMode = 0;
    }
  }

  public void mouseDragged(MouseEvent e)
  {
    if (textures == null)
    {
      return;
    }

    if (textures.length <= 0)
    {
      return;
    }

    switch (dragMode)
    {
    // Horizontal motion beyond 10 pixels steps one image and resets the anchor, so each further 10
    // pixels steps again; vertical motion is ignored.
    case 1:
      {
        if (dragLocation == null)
        {
          break;
        }
        int index = textureIndex;
        if (e.getX() - dragLocation.x > 10)
        {
          index++;
          setCurrentIndex(index);
          dragLocation = e.getPoint();
        }
        else if (e.getX() - dragLocation.x < -10)
        {
          index--;
          setCurrentIndex(index);
          dragLocation = e.getPoint();
        }
        break;
      }
    case 3:
      {
        if (dragLocation == null)
        {
          break;
        }
        // The proposed handle x is the current x plus the pointer's travel since the anchor.
        int value = leftHandle.x + e.getX() - dragLocation.x;
        // This clamps the left handle between the image's left edge and one pixel short of the
        // right handle, which keeps the crop at least 1 pixel wide. The anchor is not moved while
        // clamped, so the pointer has to come back past the limit before the handle follows it
        // again.
        if (value < textureTopLeft.x - sectionOffset)
        {
          moveEdge(LEFT_EDGE, new Rectangle(textureTopLeft.x - sectionOffset, crop.y, sectionOffset, crop.height));
        }
        else if (value > rightHandle.x - sectionOffset)
        {
          moveEdge(LEFT_EDGE, new Rectangle(rightHandle.x - sectionOffset - 1, crop.y, sectionOffset, crop.height));
        }
        else
        {
          moveEdge(LEFT_EDGE,  new Rectangle(value, crop.y, sectionOffset, crop.height));
          dragLocation = e.getPoint();
        }
        break;
      }
    case 5:
      {
        if (dragLocation == null)
        {
          break;
        }
        int value = rightHandle.x + e.getX() - dragLocation.x;
        // Mirrors the left case: the right handle stops at the image's right edge, or where the
        // crop would be 1 pixel wide.
        if (value > textureTopLeft.x + textureSize.width)
        {
          moveEdge(RIGHT_EDGE, new Rectangle(textureTopLeft.x + textureSize.width, crop.y, sectionOffset, crop.height));
        }
        else if (value < leftHandle.x + sectionOffset)
        {
          moveEdge(RIGHT_EDGE, new Rectangle(leftHandle.x + sectionOffset + 1, crop.y, sectionOffset, crop.height));
        }
        else
        {
          moveEdge(RIGHT_EDGE, new Rectangle(value, crop.y, sectionOffset, crop.height));
          dragLocation = e.getPoint();
        }
        break;
      }
    case 2:
      {
        if (dragLocation == null)
        {
          break;
        }
        // Vertical version of the left case: the top handle stops at the image's top edge, or one
        // pixel above the point where the crop height would reach zero.
        int value = topHandle.y + e.getY() - dragLocation.y;
        if (value < textureTopLeft.y - sectionOffset)
        {
          moveEdge(TOP_EDGE, new Rectangle(crop.x, textureTopLeft.y - sectionOffset, crop.width, sectionOffset));
        }
        else if (value > bottomHandle.y - sectionOffset)
        {
          moveEdge(TOP_EDGE, new Rectangle(crop.x, bottomHandle.y - sectionOffset - 1, crop.width, sectionOffset));
        }
        else
        {
          moveEdge(TOP_EDGE, new Rectangle(crop.x, value, crop.width, sectionOffset));
          dragLocation = e.getPoint();
        }
        break;
      }
    case 4:
      {
        if (dragLocation == null)
        {
          break;
        }
        int value = bottomHandle.y + e.getY() - dragLocation.y;
        // The bottom handle stops at the image's bottom edge, or where the crop is 1 pixel high.
        if (value > textureTopLeft.y + textureSize.height)
        {
          moveEdge(BOTTOM_EDGE, new Rectangle(crop.x, textureTopLeft.y + textureSize.height, crop.width, sectionOffset));
        }
        else if (value < topHandle.y + sectionOffset)
        {
          moveEdge(BOTTOM_EDGE, new Rectangle(crop.x, topHandle.y + sectionOffset + 1, crop.width, sectionOffset));
        }
        else
        {
          moveEdge(BOTTOM_EDGE, new Rectangle(crop.x, value, crop.width, sectionOffset));
          dragLocation = e.getPoint();
        }
        break;
      }
    default:
      {
        break;
      }
    }

    // Repaints after every drag event, including mode 0 where nothing changed.
    this.repaint();
  }
}
