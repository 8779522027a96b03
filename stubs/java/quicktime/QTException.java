// Stand-in for QuickTime for Java, which no registry serves: the checked exception of its calls.
package quicktime;

public class QTException extends Exception {
	private final int code;

	public QTException(String message) {
		super(message);
		code = -50;
	}

	public QTException(int code) {
		super(String.valueOf(code));
		this.code = code;
	}

	public int errorCode() {
		return code;
	}

	public String errorCodeToString() {
		return String.valueOf(code);
	}
}
