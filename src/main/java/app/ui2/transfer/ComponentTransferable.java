/*
 * Wraps one AWT Component for clipboard or drag-and-drop transfer under a single shared DataFlavor
 * whose representation class is Component. The static initializer builds that flavor once at class
 * load. Each instance then captures it in its own flavor array. When the static enabled switch is
 * on, construction flips MainFrame.toggleFlag, the flag the border and renderer classes read.
 */
package app.ui2.transfer;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import unnamed.MainFrame;

public class ComponentTransferable
    implements Transferable, ClipboardOwner
{

    public static DataFlavor flavor;
    private DataFlavor flavors[];
    private Component component;
    public static boolean enabled=false;

    public ComponentTransferable(Component component)
    {

        // Captures the static flavor at construction; assigning flavor later does not change the
        // lists of existing instances.
        flavors = new DataFlavor[] {
            flavor
        };
        this.component = component;
        boolean ok = enabled;
        if (ok)
          MainFrame.toggleFlag = !MainFrame.toggleFlag;
    }

    public synchronized DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Compares against the static flavor, not the instance array; a null argument throws
        // NullPointerException.
        return flavor.equals(ComponentTransferable.flavor);
    }

    public synchronized Object getTransferData(DataFlavor flavor)
        throws IOException, UnsupportedFlavorException
    {
        // Hands out the wrapped component object itself, so the receiver works on the same live
        // component.
        if(flavor.equals(ComponentTransferable.flavor))
            return component;
        else
            throw new UnsupportedFlavorException(flavor);
    }

    public void lostOwnership(Clipboard clipboard, Transferable transferable) {
        // Prints a decoded notice to standard output when another owner takes the clipboard.
        System.out.println(decode(""));
    }

    
    
    static {
        try
        {
            Class componentClass;
            // Resolves Component through its own class name. The decoded string below becomes the
            // flavor's human-readable name.
            componentClass = Class.forName(Component.class.getName());
            flavor = new DataFlavor(componentClass, decode(""));
        }
        catch(ClassNotFoundException ex)
        {
            ex.printStackTrace();
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Entschlüsselt einen verschleierten String; das erste Zeichen wird immer verarbeitet
    private static String decode(String s) {
        // Same cyclic five-key XOR scheme with this class's own keys; the empty check keeps the
        // do-while from reading c[0] of an empty array.
        if (s.isEmpty()) return s;
        char c[] = s.toCharArray();
        int len = c.length;
        int i = 0;
        do {
            char key= 'S';
            switch (i % 5) {
                case 0:
                    key='I';
                    break;
                case 1:
                    key='`';
                    break;
                case 2:
                    key='V';
                    break;
                case 3:
                    key='r';
                    break;
                case 4:
                    key='S';
            };
            c[i] = (char) (c[i] ^ key);
            i++;
        } while (i < len);
        return new String(c);
    }

}
