// Stand-in for QuickTime for Java, which no registry serves: the exception of the standard toolbox calls.
package quicktime.std;

import quicktime.QTException;

public class StdQTException extends QTException {
	public StdQTException(String message) {
		super(message);
	}

	public StdQTException(int code) {
		super(code);
	}
}
