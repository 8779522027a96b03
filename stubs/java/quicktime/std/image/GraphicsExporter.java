// Stand-in for QuickTime for Java, which no registry serves: writes a picture as a JPEG file at the quality asked
// (0 to codecMaxQuality, 1023).
package quicktime.std.image;

import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import quicktime.QTException;
import quicktime.io.QTFile;
import quicktime.qd.Pict;
import quicktime.std.StdQTException;

public class GraphicsExporter {
	private int quality = 512;
	private Pict picture;
	private QTFile file;

	public GraphicsExporter(int format) throws QTException {
		// Only JPEG is accepted in this stub; QuickTime for Java exports to other formats too.
		if (format != 0x4A504547) {
			throw new StdQTException(-9463);
		}
	}

	public void setCompressionQuality(int quality) throws StdQTException {
		this.quality = quality;
	}

	public void setInputPicture(Pict picture) throws StdQTException {
		this.picture = picture;
	}

	public void setOutputFile(QTFile file) throws QTException {
		this.file = file;
	}

	public int doExport() throws QTException {
		if (picture == null || picture.getImage() == null || file == null || file.isDirectory()) {
			throw new StdQTException(-50);
		}
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
		ImageWriter writer = writers.next();
		try {
			ImageOutputStream out = ImageIO.createImageOutputStream(file);
			try {
				ImageWriteParam param = writer.getDefaultWriteParam();
				param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
				param.setCompressionQuality(Math.max(0, Math.min(1, quality / 1023f)));
				writer.setOutput(out);
				writer.write(null, new IIOImage(picture.getImage(), null, null), param);
			} finally {
				out.close();
				writer.dispose();
			}
		} catch (IOException e) {
			throw new StdQTException(e.toString());
		}
		return (int) file.length();
	}

	/**
	 * Empty in this stub; QuickTime for Java frees the exporter's native component here.
	 */
	public void disposeQTObject() throws QTException {
	}
}
