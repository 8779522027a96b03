/*
 * PropertySink whose accept ignores its arguments and keeps no state.
 */
package unnamed;

class StatusListenerStub implements PropertySink {
    StatusListenerStub() {
    }

    public void accept(String text, boolean flag) {
    }
}
