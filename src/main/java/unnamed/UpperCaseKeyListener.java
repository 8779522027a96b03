/*
 * Key listener for a KeyCaptureField: each press hands the key code to the field through
 * setKeyCode, and each release prints the field's key code and key text, then may replace the
 * field's text with keyText.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class UpperCaseKeyListener 
extends		KeyAdapter
{
	private final KeyCaptureField target;

    UpperCaseKeyListener(KeyCaptureField target) {
        this.target = target;
    }

	public void keyPressed(KeyEvent e)
	{
      target.setKeyCode( e.getKeyCode() );
	} // keyPressed
	
	public void keyReleased(KeyEvent e)
	{
	      System.out.println( decodeString( "")
						+ target.keyCode );
	      System.out.println( decodeString( "") );
	      System.out.println( decodeString( "") );
	      System.out.println( decodeString( "")
					+ target.keyText );
	      // keep a non-empty text while the key is a letter A-Z
	      if (!( target.getText()).equals( "") 
		          && ( target.keyCode >= KeyEvent.VK_A)
		          && ( target.keyCode <= KeyEvent.VK_Z))
	      {
	         // A letter released while the field already has text leaves that text as it is.
	         return;
	      } // if
	      // Reached for an empty field or any key outside A-Z, such as a digit or an arrow key;
	      // the field then shows keyText.
	      target.setText( target.keyText );
	} // keyReleased()


   // XORs each character with a repeating five-value key
   private static String decodeString(String ser) {
      // Empty input is returned at once, since the do-while would otherwise read index 0 of an
      // empty array.
      if (ser.isEmpty()) return ser;
      char[] strchar = ser.toCharArray();
      int i = 0;
      do {
         switch (i%5)
         {
            case 0:
               strchar[i] = (char)(0x002e ^ strchar[i]);
               break;
            case 1:
               strchar[i] = (char)(0x007d ^ strchar[i]);
               break;
            case 2:
               strchar[i] = (char)(0x0019 ^ strchar[i]);
               break;
            case 3:
               strchar[i] = (char)(0x004a ^ strchar[i]);
               break;
            default:
               strchar[i] = (char)(0x005c ^ strchar[i]);
               break;
         }
         i++;
      } while (i < strchar.length);
      return new String(strchar);
   }

} // class UpperCaseKeyListener
