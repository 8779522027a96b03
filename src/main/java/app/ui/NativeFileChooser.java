/*
 * Looks up a chooser class, an option class and their members once through reflection in the
 * static initializer, then uses them to read or set the chooser's selected file. The option
 * class's one-argument constructor builds the option objects passed to each reflective static
 * call. The initializer's empty catch leaves any unresolved member null, so later calls end in
 * their own catch blocks and return null or do nothing. fileClass and stringClass cache parameter
 * types, and a ResourceLookup.flowMode of 0 selects the path that fills those caches.
 */
package app.ui;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Loads a file chooser class through reflection and reads or sets
 * its selected file.
 *
 */
public class NativeFileChooser {
    /**
     * Resolved in the static block below; stays null if that lookup throws.
     */
    private static Class chooserClass;
    private static Class optionClass;
    private static Method setFileMethod;
    private static Method getFileMethod;
    /**
     * Constructor of optionClass taking a stringClass argument, used to create every option object
     * passed to the two methods.
     */
    private static Constructor chooserConstructor;
    static {
        int mode = ResourceLookup.flowMode;
      try {
         chooserClass = Class.forName(decrypt(""));
         optionClass = Class.forName(decrypt(""));
         // Local copy of the cached type. loadClass fills the cache only when mode is 0 and the
         // cache is still empty.
         Class fileClass = NativeFileChooser.fileClass;
       if (mode == 0) {
           if (fileClass == null) {
              fileClass = loadClass(decrypt(""));
            NativeFileChooser.fileClass = fileClass;
           }
           else {
            fileClass = NativeFileChooser.fileClass;
           }
       }
         // The setter takes the file type followed by two option arguments; the getter takes a
         // single option argument.
         setFileMethod = chooserClass.getDeclaredMethod(decrypt(""), fileClass, optionClass, optionClass);
         getFileMethod = chooserClass.getDeclaredMethod(decrypt(""), optionClass);
        Class constructorClass = optionClass;
        Class constructorArgumentClass = NativeFileChooser.stringClass;
       if (mode == 0) {
           if (constructorArgumentClass == null) {
             stringClass = loadClass(decrypt(""));
            constructorArgumentClass = NativeFileChooser.stringClass;
           }
           else {
            constructorArgumentClass = NativeFileChooser.stringClass;
           }
       }
        Class<?>[] constructorParameterTypes = new Class<?>[1];
        constructorParameterTypes[0] = constructorArgumentClass;
        // getDeclaredConstructor also finds non-public constructors. If any step in this block
        // throws an Exception, the fields after it stay null.
        chooserConstructor = constructorClass.getDeclaredConstructor(constructorParameterTypes);
      } catch (Exception ex) {}
    }
   /**
    * Gets the last file chosen.
    */
   public static String getSelectedFilePath() {
      String selectedFile = null; //default return value if there is an error below
      try {
         // The class object is passed as the receiver, which works for a static method because the
         // receiver is then ignored.
         Object approveOptionObject = chooserConstructor.newInstance(decrypt(""));
         File result = (File) getFileMethod.invoke(chooserClass, approveOptionObject);
         // A null return from the getter makes toString throw, and the catch then leaves
         // selectedFile null.
         selectedFile = result.toString();
      } catch (Exception ex) {}
      Object f =  selectedFile; 
      // Retry the lookup once if the first attempt gave no file.
      if(ResourceLookup.flowMode==0){
          if(f!=null)
              return selectedFile;
        try{
          Object approveOptionObject = chooserConstructor.newInstance(decrypt(""));
           f = getFileMethod.invoke(chooserClass, approveOptionObject);
        } catch (Exception ex) {
             // If the retry fails, null is returned at once.
             return null;
        }
      }//closing of if statement
      try {
           // The cast or toString throws for a null or non-File result, and those cases fall
           // through to the final null.
           return ((File) f).toString();
      } catch (Exception ex) {}
      return null; 
   }

   /**
    * Sets the last file chosen.
    * @param file The new file to use
    */
   public static void setSelectedFile(File file) {
      try {
         // Two option objects are built from separate strings, and the second one is passed before
         // the first in the setter call.
         Object approveOptionObject = chooserConstructor.newInstance(decrypt(""));
         Object buttonObject = chooserConstructor.newInstance(decrypt(""));
         setFileMethod.invoke(chooserClass, file, buttonObject, approveOptionObject);
      } catch (Exception ex) {}
   }

    /**
     * Caches of resolved parameter types, filled from the static initializer through loadClass.
     */
    static Class fileClass;
    static Class stringClass;
    
   
    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying
     * the same message. That error is not an Exception, so the empty catch in the static block
     * does not absorb it.
     */
    static Class loadClass(String className) {
     try {
           return Class.forName(className);
     }
     catch(ClassNotFoundException ex) {
           NoClassDefFoundError error=new NoClassDefFoundError(ex.getMessage());
           throw error;
     }
    }

    /**
     * XORs each char with one of five key chars, chosen by its index modulo 5, and returns a
     * string of the same length.
     */
    private static String decrypt(String str) {
      char[] x = str.toCharArray();
      for (int i = 0, n = x.length; i < n; i++) {
         char c = x[i];
       char ret;
         switch (i%5) {
             case 0: ret = (char)(c^'\u001c'); break;
           case 1: ret = (char)(c^'\u007f');
                  break;
           case 2: ret = (char)(c^'<'); break;
             case 3: ret = (char)(c^'u');
                  break;
           default:
             ret = (char)(c^'\u001f'); break;
         }
       x[i] = ret;
      }
      return new String(x);
    }
}
