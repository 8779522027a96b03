// Stand-in for the Windows look and feel, which no registry serves: hands on to the JDK's Metal look
// and feel.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
}
