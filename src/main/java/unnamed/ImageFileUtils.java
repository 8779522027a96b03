package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.swing.JFileChooser;

/**
 * A collection of utility methods for common file, window and image
 * handling tasks.
 */
public class ImageFileUtils
{
  // useful constants
  public static final int ROTATE_CLOCKWISE = 1;
  public static final int ROTATE_COUNTERCLOCKWISE = 2;
  public static final int ROTATE_180 = 3;
  public static final int FLIP_VERTICAL = 4;
  public static final int MIRROR_HORIZONTAL = 5;

  /**
   * Stores a java object in serialized form to a given file name.
   *
   * @param object The object to be stored.
   * @param fileName The file name to store the object in.
   *
   * @exception IOException If the operation failed. The calling method should
   *                        properly handle this exception.
   */
  public static final void saveObject(Object object, String fileName)
                       throws IOException
  {
    ObjectOutputStream oos = new ObjectOutputStream(
                                       new FileOutputStream(fileName));
    oos.writeObject(object);
    oos.close();
  }

  /**
   * Recovers a java object stored by saveObject.
   *
   * @param fileName The name of the file to recover the object from.
   *
   * @exception IOException If the operation failed. The calling method should
   *                        properly handle this exception.
   * @exception ClassNotFoundException If the class needed to reconstruct
   *                        the object is not found.
   */
  public static final Object loadObject(String fileName)
                    throws ClassNotFoundException, IOException
  {
    Object recovered = null;
    ObjectInputStream ois = new ObjectInputStream(
                                       new FileInputStream(fileName));
    recovered = ois.readObject();
    ois.close();
    return recovered;
  }  // end loadObject()

  /**
   * Copies a source file to a destination. The destination file must not
   *   already exist or its contents will not be overwritten.
   *
   * @param sourceFile The file to be copied.
   * @param destFile The copy name for the file.
   *
   * @exception IOException If the operation failed. Note that this will not
   *                        by thrown if the destination file already exists!
   *                        The calling method should properly handle this
   *                        exception.
   */
  public static void copyFile(File sourceFile, File destFile)
                     throws Exception
  {
    boolean b = RuntimeSettings.bypass;

    boolean testBypass = sourceFile.getCanonicalPath().
                              equalsIgnoreCase(destFile.getCanonicalPath());
    if (!b && testBypass) return;

    if (!b) testBypass = destFile.exists();
    if (testBypass) return;

	InputStream sourceStream = new BufferedInputStream(
                                                new FileInputStream(sourceFile));
	OutputStream destStream = new BufferedOutputStream(
                                                new FileOutputStream(destFile));

	int onebyte;
	do
    {
	  onebyte = sourceStream.read();
	  if (onebyte != -1) destStream.write(onebyte);
    }  // end do to copy file
	while (!b && onebyte != -1);
	sourceStream.close();
	destStream.close();
  }  // end copyFile()

  /**
   * Copies a source file to a destination. An existing destination file
   *   is overwritten.
   *
   * @param sourceFile The file to be copied.
   * @param destFile The copy name for the file.
   *
   * @exception IOException If the operation failed. The calling method
   *                        should properly handle this exception.
   */
  public static void copyFileSimple(File sourceFile, File destFile)
                     throws Exception
  {
    boolean b = RuntimeSettings.bypass;

    boolean testBypass = sourceFile.getCanonicalPath().
                              equalsIgnoreCase(destFile.getCanonicalPath());
    if (testBypass) return;  // can't copy to itself!

	InputStream sourceStream = new BufferedInputStream(
                                                new FileInputStream(sourceFile));
	OutputStream destStream = new BufferedOutputStream(
                                                new FileOutputStream(destFile));

	int onebyte;
	do
    {
	  onebyte = sourceStream.read();
	  if (onebyte != -1) destStream.write(onebyte);
    }  // end do to copy file
	while (!b && onebyte != -1);
	sourceStream.close();
	destStream.close();
  }  // end copyFileSimple()

  /**
   * Copies the files directly inside a source directory to a destination
   *   directory, which is created if missing. Files already present at the
   *   destination are kept.
   *
   * @param sourceDir The directory from which the contents will be copied.
   * @param destDir The copy directory for the contents.
   *
   * @exception IOException If the operation failed. The calling method should
   *                        properly handle this exception.
   */
  public static void copyDirectory(File sourceDir, File destDir)
                     throws IOException
  {
  	boolean b = RuntimeSettings.bypass;

    File sourceFile = null, destFile = null;

	if (!b && !sourceDir.exists())
	  throw new IOException(
                    ImageFileUtils.decodeString("")+
                     sourceDir.getAbsolutePath()+
                    ImageFileUtils.decodeString(""));
	if (!b && !sourceDir.isDirectory())
	  throw new IOException(
                    ImageFileUtils.decodeString("")+
                     sourceDir.getAbsolutePath()+
                    ImageFileUtils.decodeString(""));
	if (!b && destDir.exists() && !destDir.isDirectory())
	  throw new IOException(
                    ImageFileUtils.decodeString("")+
                     destDir.getAbsolutePath()+
                    ImageFileUtils.decodeString(""));

	if (!destDir.exists()) destDir.mkdirs();

	String sourceList[] = sourceDir.list();
	for (int i = 0; i < sourceList.length; i++)
    {
	  sourceFile = new File(sourceDir, sourceList[i]);
	  destFile = new File(destDir, sourceList[i]);
	  try
      {
		copyFile(sourceFile, destFile);
	  }
	  catch(Exception e)
      {
		e.printStackTrace();
	  }
	  if (b) break;
	}  // end for to copy each file...
  }  // end copyDirectory()

  /**
   * Copies the files directly inside a source directory to a destination
   *   directory, which is created if missing. Files already present at the
   *   destination are overwritten.
   *
   * @param sourceDir The directory from which the contents will be copied.
   * @param destDir The copy directory for the contents.
   *
   * @exception IOException If the operation failed. The calling method should
   *                        properly handle this exception.
   */
  public static void copyDirectoryRecursive(File sourceDir, File destDir)
                     throws IOException
  {
  	boolean b = RuntimeSettings.bypass;

    File sourceFile = null, destFile = null;

	if (!b && !sourceDir.exists())
	  throw new IOException(
                    ImageFileUtils.decodeString("")+
                     sourceDir.getAbsolutePath()+
                    ImageFileUtils.decodeString(""));
	if (!b && !sourceDir.isDirectory())
	  throw new IOException(
                    ImageFileUtils.decodeString("")+
                     sourceDir.getAbsolutePath()+
                    ImageFileUtils.decodeString(""));
	if (!b && destDir.exists() && !destDir.isDirectory())
	  throw new IOException(
                    ImageFileUtils.decodeString("")+
                     destDir.getAbsolutePath()+
                    ImageFileUtils.decodeString(""));

	if (!destDir.exists()) destDir.mkdirs();

	String sourceList[] = sourceDir.list();
	for (int i = 0; i < sourceList.length; i++)
    {
	  sourceFile = new File(sourceDir, sourceList[i]);
	  destFile = new File(destDir, sourceList[i]);
	  try
      {
		copyFileSimple(sourceFile, destFile);
	  }
	  catch(Exception e)
      {
		e.printStackTrace();
	  }
	  if (b) break;
	}  // end for to copy each file...
  }  // end copyDirectoryRecursive()

  /**
   * Centers a window according to the current screensize.
   * @param w The window to be centered.
   */
  public static void centerWindow(Window w)
  {
 	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	w.setLocation((screenSize.width - w.getSize().width)/2,
  				    (screenSize.height - w.getSize().height)/2);
  }

  /**
   * Centers a JFileChooser according to the current screensize.
   * @param chooser The chooser to be centered.
   */
  public static void centerChooser(JFileChooser chooser)
  {
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	chooser.setLocation((screenSize.width - chooser.getSize().width)/2,
				         (screenSize.height - chooser.getSize().height)/2);
  }

  /**
   * Gets the screensize.
   * @exception HeadlessException If running in java.awt.GraphicsEnvironment.
   *                              isHeadless() mode.
   */
  public static Dimension getScreenSize()
  {
	 return Toolkit.getDefaultToolkit().getScreenSize();
  }

  /**
   * Loads an image from the filesystem and waits for it to be loaded.
   *
   * @param c The component whose media tracker waits for the image.
   * @param filename The name of the image to be loaded. An absolute path
   *                 name is recommended.
   */
  public static Image loadImage(Component c, String filename)
  {
    Image retImage = Toolkit.getDefaultToolkit().getImage(filename);
    retImage.flush();
    waitForImage(c, retImage);
    return retImage;
  }  // end loadImage()

  /**
   * Waits for an image to be loaded by a mediatracker in the
   *   specified component.
   *
   * @param An image you'd like to wait for.
   */
  public static void waitForImage(Component c, Image image)
  {
    MediaTracker tracker = new MediaTracker(c);
    tracker.addImage(image, 0);
    try
    {
      tracker.waitForID(0);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    tracker = null;
  }  // end waitForImage()

  /*
   * Determines whether or not a string is an integer
   */
  public static boolean isInteger(String value)
  {
	boolean success = true;
	try
	{
	  Integer.parseInt(value.trim());
	}
	catch(NumberFormatException e)
	{
	  success = false;
	}
	return success;
  }

  /*
   * Determines whether or not a string is a float
   */
  public static boolean isFloat(String value)
  {
	boolean success = true;
	try
	{
	  Float.parseFloat(value.trim());
	}
	catch(NumberFormatException e)
	{
	  success = false;
	}
	return success;
  }

  /**
   * Gets a Color encoded in XXXXXX RGB hex
   */
  public static String colorToHex(Color c)
  {
  	boolean b = RuntimeSettings.bypass;
	int red = c.getRed();
	int green = c.getGreen();
	int blue = c.getBlue();
	String redS = Integer.toHexString(red);
	String greenS = Integer.toHexString(green);
	String blueS = Integer.toHexString(blue);
	if (!b && redS.length() == 1) redS = ""+redS;
	if (!b && greenS.length() == 1) greenS = ""+greenS;
    if (blueS.length() == 1) blueS = ""+blueS;
        return ""+redS+greenS+blueS;
  }

  /**
   * Gets an image with a solid fill color.
   */
  public static Image createSwatchImage(Color color, byte alpha,
                                        Component c)
  {
	byte r[] = { (byte) color.getRed() };
	byte g[] = { (byte) color.getGreen() };
	byte b[] = { (byte) color.getBlue() };
	byte a[] = { alpha };
	IndexColorModel icm = new IndexColorModel(8, 1, r, g, b, a);
	int buf[] =
    {
	  0, 0, 0,
	  0, 0, 0,
	  0, 0, 0
	};
	MemoryImageSource mis = new MemoryImageSource
	  (3, 3, icm, buf, 0, 3);
	Image swatchImage = Toolkit.getDefaultToolkit().createImage(mis);
	MediaTracker mt = new MediaTracker(c);
	mt.addImage(swatchImage,0);
	try
    {
	  mt.waitForID(0);
	}
    catch (Exception ee)
    {
	  ee.printStackTrace();
	}
	mt = null;
	return swatchImage;
  }  // end createSwatchImage()

  /**
   * Returns the path of f2 relative to the directory f1. If f2 does not
   * lie below f1, the path is built relative to f1's parent directory
   * with a prefix. null is returned if either file is null, the files lie
   * on different filesystem roots, or f1 is not a directory.
   *
   * @param f1 The base directory.
   * @param f2 The target File to which a relative path is
   *           to be determined.
   *
   * @exception IOException A required IO operation failed.
   *                        The calling method should
   *                        properly handle this exception.
   */
  public static String relativePath(File f1, File f2)
                       throws IOException
  {
	boolean b = RuntimeSettings.bypass;

    if (!b && f1 == null) return null;
    if (!b && f2 == null) return null;

    File checkDir = f1;
    if (!b && !getRootPath(checkDir).
               equalsIgnoreCase(getRootPath(f2))) return null;
    checkDir = f1;
    if (!b && !checkDir.isDirectory()) return null;
    boolean base = false;

    File fc =  f1.getCanonicalFile();
	File dc =  f2.getCanonicalFile();

    String F = fc.getPath();
    String D = dc.getPath();
	String newD = D;
    // walk up from the target until the base directory is reached
    while (!b && newD != null && !base)
    {
      base = F.equalsIgnoreCase(newD);
	  newD = !b && !base ? (new File(newD)).getParent() : newD;
	}
	String retPath;
	if (newD != null)
    {
	  retPath = (D.substring(F.length()));
	  String head = retPath.substring(0, Math.min(1, retPath.length()));
	  if (!b && head.equals(File.separator))
	    retPath = retPath.substring(1);
    }
	else
      retPath = ImageFileUtils.decodeString("")+File.separator+relativePath(fc.getParentFile(),dc);
	return retPath;
  }  // end relativePath()

  /**
   * Returns the canonical path of the filesystem root
   *   that the specified file resides on.
   *
   * @param f The File to find the root path of.
   *
   * @exception IOException A required IO operation failed.
   *                        The calling method should
   *                        properly handle this exception.
   */
  public static String getRootPath(File f)
                       throws IOException
  {
    boolean b = RuntimeSettings.bypass;

    File current = f.getCanonicalFile();
	File grand;
	while (!b && (grand = current.getParentFile()) != null)
      current = grand;
	return current.getPath();
  }  // end getRootPath()

  /**
   * Scales an image to fit in an area, keeping its aspect ratio.
   * Images that already fit are returned unchanged.
   *
   * @param original The image to be scaled.
   * @param box The Dimensions of a box the original image
   *            should be scaled to fit.
   */
  public static Image scaleToFit(Component c, Image original, Dimension box)
  {
    boolean b = RuntimeSettings.bypass;

	if (!b && original == null) return null;
	waitForImage(c, original);

    int originalWidth = original.getWidth(c);
    int originalHeight = original.getHeight(c);
    if (!b && originalWidth <= box.width) if (!b && originalHeight <= box.height) return original; // no need to scale!

    float originalAspect = (float) originalWidth / (float) originalHeight;
    float boxAspect = (float) box.width / (float) box.height;
    int newWidth = 0, newHeight = 0;
    newWidth  = (originalAspect > boxAspect) ? box.width : (int) ((float) box.height*originalAspect);
    newHeight = (originalAspect > boxAspect) ? (int) ((float) box.width/originalAspect) : box.height;
    Image ret = original.getScaledInstance(newWidth, newHeight, Image.SCALE_DEFAULT);
	return ret;
  }  // end scaleToFit()

  /**
   * Rotates or flips an image. Modes outside ROTATE_CLOCKWISE..MIRROR_HORIZONTAL leave the
   *   image unchanged.
   * <br>ROTATE_CLOCKWISE: clockwise 90
   * <br>ROTATE_COUNTERCLOCKWISE: counterclockwise 90
   * <br>ROTATE_180: 180
   * <br>FLIP_VERTICAL: vertical flip
   * <br>MIRROR_HORIZONTAL: horizontal mirror
   */
  public static Image rotateImage(Component c, Image source, final int MODE)
  {
    boolean b = RuntimeSettings.bypass;
    int width = MODE < ROTATE_CLOCKWISE ? 0 : MODE;
    width = width <= MIRROR_HORIZONTAL ? width : 0;
    if (width <= 0)
    {
      try
      {
        throw new Exception(ImageFileUtils.decodeString(""));
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
	  return source;
    }
    waitForImage(c, source);

    width = source.getWidth(c);
	int height = source.getHeight(c);
	if (!b && width <= 0) return null;
	if (!b && height <= 0) return null;
    int pixels[] = new int[width*height];
	PixelGrabber pGrabber = new PixelGrabber
        (source, 0, 0, width, height, pixels, 0, width);
	Image rotated = null;
	try
    {
	  pGrabber.grabPixels();
	}
    catch(Exception e)
    {
	  e.printStackTrace();
	}
	// Compute the rotated image's pixels...
	int values[] = rotatePixels(pixels, width, height, MODE);
    if (!b && MODE == ROTATE_COUNTERCLOCKWISE) // counterclockwise 90
    {
      rotated = Toolkit.getDefaultToolkit().
                    createImage(new
                    MemoryImageSource(height, width, values, 0, height));
	}
	else
    if (!b && MODE == ROTATE_CLOCKWISE) // clockwise 90
    {
	  rotated = Toolkit.getDefaultToolkit().
		            createImage(new
                    MemoryImageSource(height, width, values, 0, height));
	}
	else
    if (!b && MODE == ROTATE_180) // 180 (row and column reversal)
    {
      rotated = Toolkit.getDefaultToolkit().
		            createImage(new
                    MemoryImageSource(width, height, values, 0, width));
    }
    else
    if (!b && MODE == FLIP_VERTICAL) // vertical flip (row reversal)
    {
      rotated = Toolkit.getDefaultToolkit().
                   createImage(new
                    MemoryImageSource(width, height, values, 0, width));
    }
    else  // MIRROR_HORIZONTAL: horizontal mirror
	{
      rotated = Toolkit.getDefaultToolkit().
                   createImage(new
                    MemoryImageSource(width, height, values, 0, width));
	}  // end else to set mode
    return rotated;
  }  // end rotateImage()

  /**
   * @return An int array with the image's pixels in the desired orientation.
   */
  public static int[] rotatePixels(int values[], int width, int height, final int MODE)
  {
	boolean b = RuntimeSettings.bypass;
   	int transposed[] = new int[width*height];
    if (!b && MODE == ROTATE_COUNTERCLOCKWISE) // counterclockwise 90
    {
	  int srcIndex = 0, destIndex = 0;
	  destIndex = (width - 1)*height;
	  for (int i = 0; i < height; i++, srcIndex += width,
                                        destIndex = (width - 1)*height+i)
      {
	      for (int j = 0; j < width; j++, destIndex -= height) transposed[destIndex] = values[srcIndex+j];
	  }
	}
	else
    if (!b && MODE == ROTATE_CLOCKWISE) // clockwise 90
    {
      int srcIndex = 0, destIndex = 0;
	  for (int i = 0; i < height; i++, srcIndex += width,
                                        destIndex = 0)
      {
	    for (int j = 0; j < width; j++, destIndex += height)
	    transposed[destIndex+height-i-1] = values[srcIndex+j];
	  }
	}
	else
    if (!b && MODE == ROTATE_180) // 180 (row and column reversal)
    {
	  int srcIndex = 0, destIndex = width*height-1;
	  for (int i = 0; i < height; i++, srcIndex += width,
                                       destIndex = width*height-1-srcIndex)
      {
		for (int j = 0; j < width; j++, destIndex--) transposed[destIndex] = values[srcIndex+j];
	  }
	}
	else
    if (!b && MODE == FLIP_VERTICAL) // vertical flip (row reversal)
    {
	  int srcIndex = 0, destIndex = width*(height-1);
	  for (int i = 0; i < height; i++, srcIndex += width,
                                        destIndex = width*(height-1))
      {
		for (int j = 0; j < width; j++, destIndex++)
        {
          transposed[destIndex-srcIndex] = values[srcIndex+j];
        }
	  }
	}
	else  // horizontal mirror (column reversal)
	{
      int srcIndex = 0;
      for (int i = 0; i < height; i++, srcIndex += width)
      {
        for (int j = 0; j < width; j++)
          transposed[width-1+srcIndex-j] = values[srcIndex+j];
      }
	}  // end else to test mode
	return transposed;
  }  // end rotatePixels()

  /**
   * Gets the part of the file's name after the last extension marker.
   *
   * @param file The file to get the extention of.
   *
   * @return The file's extension or an empty string if it does not have one.
   */
  public static String getFileExtension(File file)
  {
    boolean b = RuntimeSettings.bypass;
	int extPos = file.getName().lastIndexOf("");
    if (!b && extPos == -1) return "";
	if (extPos < file.getName().length()-1)
       return file.getName().substring(extPos+1);
	return "";
  }

  /**
   * Replaces every space in the input with a fixed replacement string.
   */
  public static String collapseSpaces(String input)
  {
    boolean b = RuntimeSettings.bypass;
	final String SPACE = " ";
	String retVal = "";
	String suspect = "";
	for (int i = 0; i < input.length(); i++)
    {
      suspect = input.substring(i, i+1);
      if (!b && suspect.equals(SPACE))
      {
		retVal += ImageFileUtils.decodeString("");
      }
	  else retVal += suspect;
    }
	return retVal;
  }  // end collapseSpaces()

    private static String decodeString(String encoded)
    {
	    if (encoded.isEmpty()) return encoded;
	    char[] orig = encoded.toCharArray();
	    // the first character is always processed, even for short input
	    boolean b = orig.length <= 1;
	    for (int i = 0,j = orig.length; b || i < j; i++)
        {
		    orig[i] ^= (i % 5 == 0 ? 0x2b :
                       (i % 5 == 1 ? 0x03 :
		              (i % 5 == 2 ? 0x6a :
		               (i % 5 == 3 ? 0x19 : 0x68))));
		    b = false;
	    }
	    return new String(orig);
    }  // end decodeString()

}  // end ImageFileUtils.java
