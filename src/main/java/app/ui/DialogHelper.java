/*
 * Shows Swing option-pane dialogs and returns the JOptionPane result. Dialog text and titles come
 * from ResourceLookup.getString, keyed by the message plus a suffix. showDialog passes no options
 * to showDialogWithOptions, and that method reads the shared ResourceLookup.flowMode to choose its
 * path. With a mode of 0 each switch case breaks after its dialog; with any other mode the method
 * returns early or falls through.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Helper class for showing Java dialog boxes: error messages,
 * information messages and yes/no questions.
 *
 */
public class DialogHelper {

   // ------------- Static Constants -------------

   public static final int messageMode = 1; // Error message with an OK button.

   public static final int warningMode = 2; // Information message with an OK button.

   public static final int confirmMode = 3; // Question with Yes and No options.
   
   // ------------- Methods -------------

   /**
    * Shows a dialog box with a message.
    */
   public static int showDialog(Component parent, int mode, String message) {  
       // Passing null options is what lets the call reach the switch, since a non-null options
       // array returns CLOSED_OPTION without showing anything.
       return showDialogWithOptions(parent, mode, message, null, JOptionPane.DEFAULT_OPTION);
   }

   /**
    * The switch below breaks only under a condition, so the compiler's fallthrough warning is
    * silenced.
    */
   @SuppressWarnings("fallthrough")
   public static int showDialogWithOptions(Component parent, int mode,
                                           String message,
                                           Object[] options, int defaultOption) {
      // Read once into a local, so every branch of this call sees the same mode.
      int flowMode = ResourceLookup.flowMode;
      // Default result, returned unchanged when no dialog is shown or when only a message dialog,
      // which gives no answer, is shown.
      int result = JOptionPane.OK_OPTION;

      // A missing parent still gets a dialog; an invisible one does not.
      if (flowMode != 0 || parent != null) {
         // With a nonzero mode the method returns 1 or 0 for the parent's visibility instead of a
         // dialog result. With mode 0, a hidden parent returns OK_OPTION and shows no dialog.
         int visible = parent.isVisible() ? 1 : 0;
         if (flowMode != 0)
            return visible;
         if (visible == 0)
            return result;
      }

      if (options != null) {
         return JOptionPane.CLOSED_OPTION;
      }

      try {
         // Each dialog's text is the message, a separator and the string looked up for the message
         // plus a suffix, and its title is another looked-up string.
         switch (mode) {
            case messageMode:
             JOptionPane.showMessageDialog(parent,
            (message) + (decrypt("")) + (ResourceLookup.getString((message) + (decrypt("")))),
            ResourceLookup.getString((message) + (decrypt(""))),
            JOptionPane.ERROR_MESSAGE);
             if (flowMode == 0)
            break;
            
           case warningMode:
                JOptionPane.showMessageDialog(parent,
               (message) + (decrypt("")) + (ResourceLookup.getString((message) + (decrypt("")))),
                  ResourceLookup.getString((message) + (decrypt(""))),
                  JOptionPane.INFORMATION_MESSAGE);
            if (flowMode == 0)
                  break;
            
           case confirmMode:
              // Only the confirm dialog sets result, to YES_OPTION, NO_OPTION or CLOSED_OPTION
              // according to how the user closes it.
              result = JOptionPane.showConfirmDialog(parent,
               (message) + (decrypt("")) + (ResourceLookup.getString((message) + (decrypt("")))),
                  ResourceLookup.getString((message) + (decrypt(""))),
                  JOptionPane.YES_NO_OPTION,
                  JOptionPane.QUESTION_MESSAGE);
            if (flowMode == 0)
                  break;
            // Any mode other than 1, 2 or 3 shows a fixed error dialog and returns OK_OPTION.
            default:
               JOptionPane.showMessageDialog(parent,
                  decrypt(""),
                  decrypt(""),
                  JOptionPane.ERROR_MESSAGE);
         }
      }
      catch (OutOfMemoryError e) {
          // An OutOfMemoryError while showing a dialog is reported on standard output instead of
          // propagating. Under mode 0 the result keeps its earlier value.
          System.out.println(decrypt(""));
       if (flowMode != 0) {
           result = JOptionPane.CLOSED_OPTION;
       }
      }
      return result;
   }
   /**
    * Returns a string of the same length in which each char is XORed with one of five key chars,
    * chosen by the char's index modulo 5. Applying it twice gives back the input.
    */
   private static String decrypt(String str) {
      char[] x = str.toCharArray();
      for (int i = 0, n = x.length; i < n; i++) {
         char c = x[i];
       char ret;
         switch (i%5) {
             case 0: ret = (char)(c^'\u0010'); break;
           case 1: ret = (char)(c^'\u001f');
                  break;
           case 2: ret = (char)(c^'\u0015'); break;
             case 3: ret = (char)(c^'\b');
                  break;
           default:
             ret = (char)(c^'\n'); break;
         }
       x[i] = ret;
      }
      return new String(x);
    }
}
