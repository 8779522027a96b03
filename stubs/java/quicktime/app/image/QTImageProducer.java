// Stand-in for QuickTime for Java, which no registry serves: produces the pixels of a presented picture at a size.
package quicktime.app.image;

import java.awt.Dimension;
import java.awt.image.AreaAveragingScaleFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;

import quicktime.QTException;

public class QTImageProducer implements ImageProducer {
	private final ImageProducer source;

	public QTImageProducer(ImagePresenter presenter, Dimension size) throws QTException {
		source = new FilteredImageSource(presenter.image.getSource(),
				new AreaAveragingScaleFilter(size.width, size.height));
	}

	public void addConsumer(ImageConsumer ic) {
		source.addConsumer(ic);
	}

	public boolean isConsumer(ImageConsumer ic) {
		return source.isConsumer(ic);
	}

	public void removeConsumer(ImageConsumer ic) {
		source.removeConsumer(ic);
	}

	public void startProduction(ImageConsumer ic) {
		source.startProduction(ic);
	}

	public void requestTopDownLeftRightResend(ImageConsumer ic) {
		source.requestTopDownLeftRightResend(ic);
	}
}
