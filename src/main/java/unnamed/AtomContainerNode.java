/*
 * Shows a QuickTime atom container as a tree node whose value is its child count, and builds a
 * Swing tree of its atoms. addAllChildren starts a depth-first walk at the container root. For
 * each level, addAtomChildren steps through the children of one atom, hangs a tree node wrapping
 * each atom under the parent, and recurses into that atom so its own children land under the new
 * node.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

import quicktime.QTException;
import quicktime.std.movies.Atom;
import quicktime.std.movies.AtomContainer;

/**
 * node for a QuickTime atom container
 *
 */	
class AtomContainerNode extends QuickTimeNode
{    
    /**
     * Same object as wrapped, kept with its specific type for the atom walk.
     */
    AtomContainer container;

    public AtomContainerNode(AtomContainer container)
    {
        this.container = container;
        wrapped = container;

        name = decode2("");

        try
        {
            // A null parent atom and type 0 ask the library for the children at root level. A
            // failure puts the exception message in the value and the exception itself into the
            // properties.
            value = container.countChildrenOfType(null, 0) + "";
        } catch (QTException ex)
        {
            value = ex.getMessage();
            setProperty(decode2(""), ex);
        }
        
        collectGetters();
    }

    private DefaultMutableTreeNode addChildNode(DefaultMutableTreeNode parent, Object object)
    {
        // This label is replaced at once, because the next line sets the wrapped node as the user
        // object.
        DefaultMutableTreeNode result = new DefaultMutableTreeNode(decode2(""), true);
        result.setUserObject(QuickTimeNode.wrap(decode2(""), object));
        parent.add(result);
        return result;
    }

    void addAllChildren(DefaultMutableTreeNode parent)
    {
        addAtomChildren(parent, null);
    }

    void addAtomChildren(DefaultMutableTreeNode parent, Atom parentAtom)
    {
        Atom nextAtom = null;
        try
        {
            do
            {
                // A null previous atom asks for the first child, and each later call passes the
                // last atom back until null ends the level. Every atom is printed, including the
                // closing null.
                nextAtom = container.nextChildAnyType(parentAtom, nextAtom);
                System.out.println(decode2("") + nextAtom);
                if (nextAtom != null)
                {
                    addAtomChildren(addChildNode(parent, nextAtom), nextAtom);
                }
            } while (nextAtom != null);
        } catch (QTException ex)
        {
            // The try is inside each call, so a failure ends only the current level and the
            // caller's loop goes on with its next sibling.
            ex.printStackTrace();
        }
    }
    
     /**
      * Returns empty input unchanged; otherwise each character is XORed with a key that repeats
      * every five positions, so index 7 uses the key of case 2.
      */
     private static String decode2(String value)
    {
        if (value.isEmpty()) return value;
        char[] result = value.toCharArray();
        int i = 0, key;
        
        do
        {
            switch (i % 5)
            {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 66;
            }
            
            result[i] = (char) (result[i] ^ key);

            i++;
        } while (i < result.length);

        return new String(result);
    }
}
