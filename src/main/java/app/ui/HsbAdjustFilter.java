package app.ui;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

import unnamed.MainFrame;

public class HsbAdjustFilter extends RGBImageFilter {

   // Instance Variables

   float[] hsb = new float[3]; // Temporary storage for the HSB components of a pixel.

   float hueShift;  // How much to add to the hue.
   float saturationShift;  // How much to add to the saturation.
   float brightnessShift;  // How much to add to the brightness.


   // Constructors 
   
   public HsbAdjustFilter() {
          // The constructor creates a filter with all hue, saturation
          // and brightness shift values equal to zero.
      this(0,0,0);
   }
   
   public HsbAdjustFilter( int hue, int saturation, int brightness ) {
          // Create a filter with specified hue, saturation, and brightness
          // shift values.
      canFilterIndexColorModel = true;
      if (hue < -100 || hue > 100)
         throw new IllegalArgumentException(decrypt(""));
      if (saturation < -100 || saturation > 100)
         throw new IllegalArgumentException(decrypt(""));
      if (brightness < -100 || brightness > 100)
         throw new IllegalArgumentException(decrypt(""));
      hueShift = hue/(float)100;
      saturationShift = saturation/(float)100;
      brightnessShift = brightness/(float)100;
   }
   
   
   // Filtering method.
   
   public int filterRGB( int x, int y, int rgb ) {
         // This method returns the HSB-adjusted version of an RGB color.  The
         // first parameter is the x-coordinate of the pixel and the second 
         // parameter is the y-coordinate.  These parameters are ignored.
         // The third parameter is the RGB value of the pixel which is to be
         // adjusted.
      int red = (rgb >> 16) & 0xFF;
      int green = (rgb >> 8) & 0xFF;
      int blue = rgb & 0xFF;
      Color.RGBtoHSB(red,green,blue,hsb);
      if (hueShift > 0) {
             // increase hue by moving it toward one.
         hsb[0] = hsb[0] + (1-hsb[0])*hueShift;
      }
      else if (hueShift < 0) {
             // decrease hue by scaling it toward zero.
         hsb[0] = hsb[0] + hsb[0]*hueShift;
      }
      if (saturationShift > 0) {
         hsb[1] = hsb[1] + (1 - hsb[1])*saturationShift;
      }
      else if (saturationShift < 0) {
         hsb[1] = hsb[1] + hsb[1]*saturationShift;
      }
      if (brightnessShift > 0) {
         hsb[2] = hsb[2] + (1 - hsb[2])*brightnessShift;
      }
      else if (brightnessShift < 0) {
         hsb[2] = hsb[2] + hsb[2]*brightnessShift;
      }
      int newrgb = Color.HSBtoRGB(hsb[0],hsb[1],hsb[2]);
      if (MainFrame.flowToggle) {
         ResourceLookup.flowMode++;
      }
      // Keep the original alpha; HSBtoRGB always returns an opaque color.
      return (rgb & 0xFF000000) | (newrgb & 0x00FFFFFF);
   }

   private static String decrypt(String str) {
      char[] x = str.toCharArray();
      for (int i = 0, n = x.length; i < n; i++) {
         char c = x[i];
       char ret;
         switch (i%5) {
             case 0: ret = (char)(c^'W'); break;
           case 1: ret = (char)(c^'\u0018');
                  break;
           case 2: ret = (char)(c^'\t'); break;
             case 3: ret = (char)(c^' ');
                  break;
           default:
             ret = (char)(c^'n'); break;
         }
       x[i] = ret;
      }
      return new String(x);
    }
}
