// Stand-in for QuickTime for Java, which no registry serves: the handler of unchecked exceptions.
package quicktime;

public interface QTRuntimeHandler {
	void exceptionOccurred(QTRuntimeException e, Object reference, String function, boolean fatal);
}
