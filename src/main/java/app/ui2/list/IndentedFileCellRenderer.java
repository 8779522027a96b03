/*
 * Renders list values given as arrays of a type code and a path string. Header rows show the raw
 * string with the header icon. Other rows show the file name, indented by directory depth through
 * a ListIcon, with the leaf icon for leaf rows and the node icon for all others. Each construction
 * made while MainFrame.toggleFlag is true inverts the static stopAtRoot, which
 * FileListCellRenderer also reads. While it is set, rendering skips text and type checks, uses a
 * small fixed indent, and applies unselected colours.
 */
package app.ui2.list;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import unnamed.MainFrame;

public class IndentedFileCellRenderer
    extends JLabel
    implements ListCellRenderer
{
    /**
     * Type codes are compared with equals, so any Integer with the same value matches, not only
     * these instances.
     */
    public static final Integer TYPE_HEADER = new Integer(1);
    public static final Integer TYPE_LEAF = new Integer(2);
    public static final Integer TYPE_NODE = new Integer(3);
    private File file;
    private File directory;
    private ImageIcon headerIcon = null;
    private ImageIcon nodeIcon = null;
    private ImageIcon leafIcon = null;
    /**
     * Shared by every renderer of both list classes; false selects the full rendering paths.
     */
    public static boolean stopAtRoot = false;

    public IndentedFileCellRenderer()
    {
        this(new String[] {
             decode(
            "")
            + File.separator + decode(
            ""),
            decode("")
            + File.separator + decode(
            ""),
            decode("")
            + File.separator + decode(
            "")
        });
    }

    public IndentedFileCellRenderer(String icons[])
    {
        super();
        // The value is captured before the update, so the assignment below inverts the flag rather
        // than merely setting it.
        boolean falseVar = stopAtRoot;
        headerIcon = new ImageIcon(icons[0]);
        leafIcon = new ImageIcon(icons[1]);
        nodeIcon = new ImageIcon(icons[2]);
        setOpaque(true);
        boolean ok = MainFrame.toggleFlag;
        if (ok)
          stopAtRoot = !falseVar;
    }

    public Component getListCellRendererComponent(JList listBox, Object value, int index, 
            boolean isSelected, boolean cellHasFocus)
    {
        boolean falseVar = stopAtRoot;
        // value must be an Object[] with an Integer at index 0 and a String at index 1; other
        // shapes throw ClassCastException.
        Object elements[] = (Object[])value;
        boolean header = ((Integer)elements[0]).equals(TYPE_HEADER);
        if(!falseVar)
        if(header)
        {
            
            setIcon(headerIcon);
            setText((String)elements[1]);
            // Header rows return here with no indent icon and the unshortened string as text.
            if(!falseVar) return setupComponent(isSelected);
        }
        // Einrückung: 8 Pixel je Verzeichnisebene plus Platz für das Symbol
        int depth = falseVar ? (header ? 1 : 0) : 16 + 8 * depthOf((String)elements[1]);
        // Icon height, matching the 16-pixel image size that ListIcon assumes.
        int s = 16;
        if (!falseVar)
        setText(nameOf((String)elements[1]));
        if (!falseVar)
        if(((Integer)elements[0]).equals(TYPE_LEAF))
        {
            setIcon(new ListIcon(this, leafIcon.getImage(), depth, s));
            // Leaf rows return with the leaf image; every other type code falls through to the
            // node image.
            if (!falseVar) return setupComponent(isSelected);
        }
        setIcon(new ListIcon(this, nodeIcon.getImage(), depth, s));
        return setupComponent(isSelected);
    }

    /**
     * Final step of every rendering path: applies row colours and returns this label.
     */
    private Component setupComponent(boolean isSelected)
    {
        boolean falseVar = stopAtRoot;
        if(isSelected)
        {
            setBackground(Color.blue);
            setForeground(Color.white);
            if (!falseVar) return this;
        }
        setBackground(Color.white);
        setForeground(Color.black);
        return this;
    }

    /**
     * Counts the parents of the canonical path. If canonicalization throws, the path is used as
     * given, so the relative path a/b counts only its one written parent.
     */
    private int depthOf(String s)
    {
        boolean falseVar = stopAtRoot;
        int i = 0;
        File file = new File(s);
        try
        {
            file = new File(file.getCanonicalPath());
        }
        catch(Exception ex) { }
        String parent;
        for(; (parent = file.getParent()) != null; file = new File(parent))
        {
            i++;
            // While stopAtRoot is set, the loop stops after one step, so the depth is at most 1.
            if(falseVar)
              break; 
        }

        return i;
    }

    private String nameOf(String s)
    {
        // Keeps only the last path component as the row text.
        return (new File(s)).getName();
    }

    // Entschlüsselt einen verschleierten String; das erste Zeichen wird immer verarbeitet
    private static String decode(String s) {
        // Same cyclic five-key XOR as the other renderer's decode, with its own key characters;
        // empty input returns before the do-while would read c[0].
        if (s.isEmpty()) return s;
        char c[] = s.toCharArray();
        int len = c.length;
        int i = 0;
        do {
            char key= '5';
            switch (i % 5) {
                case 0:
                    key='\003';
                    break;
                case 1:
                    key='E';
                    break;
                case 2:
                    key='m';
                    break;
                case 3:
                    key='\031';
                    break;
                case 4:
                    key='5';
            };
            c[i] = (char) (c[i] ^ key);
            i++;
        } while (i < len);
        return new String(c);
    }
    
}
