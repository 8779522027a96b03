// Stand-in for QuickTime for Java, which no registry serves: told when a recording ends.
package quicktime.app.sg;

public interface SGCaptureCallback {
	void finish(SGDrawer drawer);
}
