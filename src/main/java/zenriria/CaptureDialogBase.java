package zenriria;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import quicktime.QTException;
import quicktime.app.image.ImagePresenter;
import quicktime.app.image.QTImageProducer;
import quicktime.io.QTFile;
import quicktime.qd.Pict;
import quicktime.qd.QDRect;
import quicktime.std.StdQTConstants;
import quicktime.std.image.GraphicsExporter;
import quicktime.std.movies.Movie;

/**
 * Base capture dialog with shared QuickTime frame capture and export helpers.
 *
 * (The default implementation returns null for the GUI panel that contains
 * all dialog parameters.)
 */

public class CaptureDialogBase extends JDialog implements StdQTConstants {

  int status = 0;
  public static int flag;

  public CaptureDialogBase(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
  }

  public CaptureDialogBase()
  {
    this(null, "", false);
    try
    {
      initUi();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public int getStatus()
  {
    return status;
  }

  // Settings interface. Extract parameters from the current settings
  // of the control(s) that are displayed.
  public FrameParams getSettings()
  {
    return null;
  }

  synchronized void setStatus(int status)
  {
    this.status = status;
    SwingUtilities.invokeLater(new StatusUpdater(this));
  }

  // disable every control that can be disabled
  static synchronized void disableControls(Container pnl)
  {
    int test = flag;
    Component[] comp = pnl.getComponents();
    for (int i = 0; i < comp.length; i++)
    {
      if (comp[i] instanceof JButton)
      {
        ((JButton) comp[i]).setEnabled(false);
        if (test == 0)
        {
          continue;
        }
      }

      if (comp[i] instanceof JComboBox)
      {
        ((JComboBox) comp[i]).setEnabled(false);
        ((JComboBox) comp[i]).setEditable(false);
        if (test == 0)
        {
          continue;
        }
      }

      if (comp[i] instanceof JTextField)
      {
        ((JTextField) comp[i]).setEnabled(false);
        ((JTextField) comp[i]).setEditable(false);
        if (test == 0)
        {
          continue;
        }
      }

      if (comp[i] instanceof Container)
      {
        disableControls((Container) comp[i]);
      }
      if (test != 0)
      {
        return;
      }
    }
  }

  /** Capture a frame from the specified movie, retrying up to ten times.
   */
  static Pict captureFrame(Movie movie, int frameId) throws QTException
  {
    int test = flag;
    // low-level error handling code follows

    Pict pict = null;
    QTException saveException = null;
    int attempt = 0;
    boolean success = false;
    while ((attempt < 10) && test == 0)
    {
      if (success != true)
      {
        try
        {
          // up front we set success to false, and set it true at the end of this try block below
          success = false;
          attempt++;

          if (attempt > 3)
          {
            // we were not very successful yet. Ensure heap compression.
            System.gc();
            System.gc();
            System.gc();
            Runtime.getRuntime().runFinalization();
            Thread.sleep(2000);
          }
          // below we wait until movie.getPict() succeeds or attempt reaches 10
          pict = movie.getPict(frameId);

          if (pict != null)
          {
            // so it succeeded: the method didn't throw an exception, and generated non-null pict
            success = true;
          }
          System.gc();
        }
        catch (QTException ex)
        {
          saveException = ex;
          String msg =
          xorDecode("")
            + frameId
            + xorDecode("")
            + attempt
            + xorDecode("")
            + ex.errorCodeToString()
            + "";
          System.out.println(msg);
          System.gc();
        }
        catch (Exception ex)
        {
          String msg =
          xorDecode("")
            + frameId
            + xorDecode("")
            + attempt
            + xorDecode("");
          System.out.println(msg);
        }
      }
      else
      {
        break;
      }
    }

    if (success == false)
    {
      throw saveException;
    }
    return pict;
  }

  static void exportPicture(GraphicsExporter grex, Pict pict, String filename)
    throws QTException
  {
    grex.setCompressionQuality(codecMaxQuality);
    grex.setInputPicture(pict);
    grex.setOutputFile(new QTFile(filename));

    int result = grex.doExport();
    System.out.println(xorDecode("") + result);
  }

  /**
   * Method waitForImage - blocking call, returns only when
   * image is completely loaded.
   *
   * @param img Image - Non-null Image object.
   */
  static void waitForImage(Image img)
  {
    // Create a MediaTracker when called
    MediaTracker t = new MediaTracker(new Label());
    // add my Image into the mix.
    t.addImage(img, 0);
    try
    { // make sure Image is completely loaded.
      t.waitForID(0);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    t = null;
    System.gc();
  } // waitForImage()

  /**
   * given a Pict, and an output filename, write the Pict as an image, using
   * specified filename suffix to determine the format, using Jimi
   *
   *
   * @param pict QT PictHandle (not rendered)
   * @param filename java.lang.String (use .jpg etc suffix)
   * @exception JimiException
   * @exception QTException
   */
  static void savePictAsImage(Pict pict, String filename) throws JimiException, QTException
  {
    ImagePresenter ip = null;
    // QTImageProducer is an ImageProducer
    ip = ImagePresenter.fromPict(pict);
    QDRect b = ip.getDisplayBounds();
    QTImageProducer qtip =
    new QTImageProducer(ip, new Dimension(b.getWidth(), b.getHeight()));
    Image img = Toolkit.getDefaultToolkit().createImage(qtip);

    waitForImage(img);

    Jimi.putImage(img, filename);

  } // savePictAsImage

  /**
   * Component initialization.
   *
   * @throws Exception
   */
  private void initUi() throws Exception
  {}

	// XOR-decodes an obfuscated string with a five-character repeating key
	private static String xorDecode(String encoded)
	{
		if (encoded.isEmpty()) return encoded;
		char[] data = encoded.toCharArray();
		int n = data.length;
		int i = 0;
		do {
			int key;
			switch(i%5) {
				case 0: key = 36; break;
				case 1: key = 7; break;
				case 2: key = 21; break;
				case 3: key = 4; break;
				default: key = 125;
			}
			data[i] = (char) (data[i] ^ key);
			i++;
		} while (i < n);
		return new String(data);
	}

}
