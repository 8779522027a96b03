// Stand-in for QuickTime for Java, which no registry serves: the unchecked exception, with the hook for a handler of them.
package quicktime;

public class QTRuntimeException extends RuntimeException {
	private static QTRuntimeHandler handler;

	public QTRuntimeException(String message) {
		super(message);
	}

	public static void registerHandler(QTRuntimeHandler newHandler) {
		handler = newHandler;
	}

	/** Hands the exception to the registered handler, or throws it when none is registered. */
	public static void report(QTRuntimeException e, Object reference, String function) {
		if (handler == null) {
			throw e;
		}
		handler.exceptionOccurred(e, reference, function, false);
	}
}
