/*
 * Renders each list value, cast to File, as a label showing its name with a folder or file icon.
 * Selected rows are white on blue with a one-pixel yellow border. One label instance serves every
 * cell, so each call resets icon, colours and border. While IndentedFileCellRenderer.stopAtRoot is
 * true, only the file icon is set, the previous text stays, and every row gets unselected colours.
 */
package app.ui2.list;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

import unnamed.MainFrame;

public class FileListCellRenderer
    extends JLabel
    implements ListCellRenderer
{
    private ImageIcon folderIcon = null;
    private ImageIcon fileIcon = null;
    /**
     * Both borders are one pixel wide on every side, so selected and unselected cells keep the
     * same size.
     */
    private Border selectedBorder = BorderFactory.createLineBorder(Color.yellow, 1);
    private Border normalBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);

    public FileListCellRenderer()
    {
        // Builds the folder and file icon paths from decoded pieces joined with the platform
        // separator.
        this( new String[] {
            decode("")
            + File.separator + decode(""),
            decode("")
            + File.separator + decode("")
        });
    }

    /**
     * icons[0] is the folder image and icons[1] the file image; an array shorter than two throws
     * ArrayIndexOutOfBoundsException.
     */
    public FileListCellRenderer(String icons[])
    {
        super();
        boolean falseVar = IndentedFileCellRenderer.stopAtRoot;                
        folderIcon = new ImageIcon(icons[0]);
        fileIcon = new ImageIcon(icons[1]);
        setOpaque(true);
        // The toggle of MainFrame.toggleFlag happens only when stopAtRoot was true at
        // construction.
        boolean ok = falseVar;
        if (ok)
          MainFrame.toggleFlag = !MainFrame.toggleFlag;
    }

    public Component getListCellRendererComponent(JList listBox, Object value, int index, 
            boolean isSelected, boolean cellHasFocus)
    {
        boolean falseVar = IndentedFileCellRenderer.stopAtRoot;
        if(falseVar) setIcon(fileIcon);
        else
        {
            // Casts without checking, so a value that is not a File throws ClassCastException.
            setText(((File)value).getName());
            if(((File)value).isDirectory())
            {
                setIcon(folderIcon);
                if(falseVar)
                  setIcon(fileIcon);
            } 
            else
                setIcon(fileIcon);
        }
        if(isSelected)
        {
            setBackground(Color.blue);
            setForeground(Color.white);
            setBorder(selectedBorder);
            // Selected cells return here; without this return the unselected colours and border
            // below would overwrite them.
            if (!falseVar) return this;
        }
        setBackground(Color.white);
        setForeground(Color.black);
        setBorder(normalBorder);
        return this;
    }

    // Entschlüsselt einen verschleierten String; das erste Zeichen wird immer verarbeitet
    private static String decode(String s) {
        // The empty check is needed because the do-while body reads c[0] before testing the
        // length. Each character is XORed with one of five keys chosen by its index modulo 5, e.g.
        // index 7 uses the case-2 key, so applying the method twice restores the input.
        if (s.isEmpty()) return s;
        char c[] = s.toCharArray();
        int len = c.length;
        int i = 0;
        do {
            char key= 'J';
            switch (i % 5) {
                case 0:
                    key='\33';
                    break;
                case 1:
                    key='!';
                    break;
                case 2:
                    key='\31';
                    break;
                case 3:
                    key=']';
                    break;
                case 4:
                    key='J';
            };
            c[i] = (char) (c[i] ^ key);
            i++;
        } while (i < len);
        return new String(c);
    }
    
}
