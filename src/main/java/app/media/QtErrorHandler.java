/*
 * QuickTime runtime error handler that prints the context and stack trace, then rethrows, so every
 * error, fatal or not, reaches the caller.
 */
package app.media;

import quicktime.QTRuntimeException;
import quicktime.QTRuntimeHandler;

public class QtErrorHandler implements QTRuntimeHandler {
    public void exceptionOccurred(
          final QTRuntimeException qte,
          final Object referenceObject,
          final String function,
          final boolean fatal) {
        System.out.println(referenceObject + function + "" + fatal);
        qte.printStackTrace();
        throw qte;
    }
}
