package unnamed;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;

class ModalEventQueue extends EventQueue {

	boolean blockInput;
	boolean blockComponents;
	
	/**
	 * Sets the only source whose events are still dispatched.
	 * @param o The allowed source, or null to let all events through.
	 */
	public void setPendingSource( Object o) {
		System.out.println( decodeString( "") + o );
		pendingSource = o;
	} // setPendingSource() 
	
	/** The only source whose events are dispatched; null when there is none. */
	Object pendingSource = null;
	
	/** Create a new modal event queue */
	public ModalEventQueue( ) {
		blockInput = false;
		blockComponents = false;
	} // ModalEventQueue()
	
	/**
	 * Specifies whether all input events are dropped.
	 * @param enable If true - drop all input events.
	 */
	public void setBlockInput( boolean enable ) {
		blockInput = enable;
	}
	/**
	 * Specifies whether all component events (input events included)
	 * are dropped.
	 * @param enable If true - drop all component related events.
	 */
	public void setBlockComponents( boolean enable ) {
		blockComponents = enable;
	}
	
	/**
	 * Dispatches an event unless it is blocked or comes from a source
	 * other than the pending source.
	 *
	 * @param e the event to be dispatched
	 */
	protected void dispatchEvent(AWTEvent e) {
		if ( blockComponents && e instanceof ComponentEvent )
			return;
		
		if ( blockInput && e instanceof InputEvent )
			return;

		if ( pendingSource == null ) { // no pending source
			super.dispatchEvent( e );
			return;
		} // if

		System.out.println( e.getSource( ) );
		System.out.println( pendingSource );
		boolean match = e.getSource( ).equals( pendingSource );
		if ( !match )
			return;
		long id = e.getID( );
		if ( id == 16L ) // event id 16 releases the pending source
			setPendingSource( null );
		super.dispatchEvent( e );
	} // dispatchEvent()

   // XORs each character with a repeating five-value key
   private static String decodeString(String s) {
      if (s.isEmpty()) return s;
      char[] chars = s.toCharArray();
      int i = 0;
      do {
         switch (i%5)
         {
            case 0:
               chars[i] = (char)(0x0062 ^ chars[i]);
               break;
            case 1:
               chars[i] = (char)(0x007d ^ chars[i]);
               break;
            case 2:
               chars[i] = (char)(0x0064 ^ chars[i]);
               break;
            case 3:
               chars[i] = (char)(0x0007 ^ chars[i]);
               break;
            default:
               chars[i] = (char)(0x0006 ^ chars[i]);
               break;
         }
         i++;
      } while (i < chars.length);
      return new String(chars);
   }
} // ModalEventQueue
