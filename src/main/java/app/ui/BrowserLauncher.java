package app.ui;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Opens a location by running a platform-specific command or by
 * invoking a platform class through reflection.
 */
public class BrowserLauncher {


   // ----- Methods -----

   /**
    * Opens the specified location.
    * 
    * @param url The location to open, in the form of a string.
    */
   public static void openUrl(String url) {
      int mode = ResourceLookup.flowMode;
      boolean direct = isDirectPlatform();
      String command = null;
      try {
         boolean temp = direct;
         if (mode == 0) {
            if (temp) {
               command = decrypt("") + url;
               Runtime.getRuntime().exec(command);
               return;
            }
            temp = isReflectivePlatform();
         }
         if (temp) {
            openReflectively(url);
            if (mode == 0)
               return;
         }

         command = decrypt("") + url + "";
         Process process = Runtime.getRuntime().exec(command);
         try {
            int exitCode = process.waitFor();
            if (mode == 0) {
               if (exitCode != 0) { // Retry with the fallback command.
                  command = decrypt("") + url;
                  Runtime.getRuntime().exec(command);
               }
            }
         }
         catch (InterruptedException ex) {
            ex.printStackTrace();
            System.err.println(decrypt("") + command + "");
            System.err.println(decrypt("") + ex);
         }
      }
      catch(IOException | IllegalArgumentException ex) {
         ex.printStackTrace();
         System.err.println(decrypt("") + command);
         System.err.println(decrypt("") + ex);
      }
      return;
    
   }
   
   /**
    * Checks whether a system property starts with the prefix that selects
    * the direct command.
    * 
    * @return True if the property is set and has the prefix
    */
   public static boolean isDirectPlatform() {
       int mode = ResourceLookup.flowMode;
       String temp = System.getProperties().getProperty(decrypt(""));
       String property = temp;
       if (mode == 0) {
           if (property == null)
               return false;
           property = temp;
       }
       boolean hasPrefix = property.startsWith(decrypt(""));
      if (mode != 0)
          return hasPrefix;
       if (hasPrefix) {
           return true;
       }
      return false;
   }
   
   /**
    * Checks whether a system property starts with the prefix that selects
    * the reflective call.
    * 
    * @return True if the property is set and has the prefix
    */
   public static boolean isReflectivePlatform() {
       int mode = ResourceLookup.flowMode;
       String temp = System.getProperties().getProperty(decrypt(""));
       String property = temp;
       if (mode == 0) {
           if (property == null)
               return false;
           property = temp;
       }
       boolean hasPrefix = property.startsWith(decrypt(""));
      if (mode != 0)
          return hasPrefix;
       if (hasPrefix) {
           return true;
       }
       return false;
   }
   
   static void openReflectively(String url) {
      try {
        Class targetClass = Class.forName(decrypt(""));
        String methodName = decrypt("");
        Class<?>[] paramClasses = new Class<?>[1];
        Class paramClass = parameterClass;
       if (ResourceLookup.flowMode == 0) {
           if (paramClass == null) {
            paramClass = loadClass(decrypt(""));
            parameterClass = paramClass;
           }
           else {
            paramClass = parameterClass;
           }
       }
        paramClasses[0] = paramClass;
        Method method = targetClass.getDeclaredMethod(methodName, paramClasses);
        Object[] paramArray = { url };

        method.invoke(targetClass, paramArray);
      }
      catch (Exception ex) {
            ex.printStackTrace();
      }
   }

   // Cached parameter type of the reflectively invoked method.
   static Class parameterClass;

   
   // String constants.

   private static final String firstText = decrypt("");
   private static final String secondText = decrypt("");
   private static final String thirdText = decrypt("");
   private static final String fourthText = decrypt("");
   private static final String fifthText = decrypt("");
   private static final String sixthText = decrypt("");

    static Class loadClass(String className) {
     try {
           return Class.forName(className);
     }
     catch(ClassNotFoundException ex) {
           NoClassDefFoundError error=new NoClassDefFoundError(ex.getMessage());
           throw error;
     }
    }

    private static String decrypt(String str) {
      char[] x = str.toCharArray();
      for (int i = 0, n = x.length; i < n; i++) {
         char c = x[i];
       char ret;
         switch (i%5) {
             case 0: ret = (char)(c^'j'); break;
           case 1: ret = (char)(c^'\r');
                  break;
           case 2: ret = (char)(c^'='); break;
             case 3: ret = (char)(c^'T');
                  break;
           default:
             ret = (char)(c^'s'); break;
         }
       x[i] = ret;
      }
      return new String(x);
    }
}
