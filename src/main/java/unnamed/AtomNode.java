/*
 * Shows one QuickTime atom as a node whose value is the atom's number from getAtom, with the
 * public getters of the atom collected as properties.
 */
package unnamed;

import quicktime.std.movies.Atom;

/**
 * node for a QuickTime atom
 *
 */	
class AtomNode extends QuickTimeNode
{
    public AtomNode(Atom wrapped)
    {
        this.wrapped = wrapped;

        name = decode3("");

        this.value = wrapped.getAtom() + "";

        collectGetters();
    }
    
    /**
     * Uses the same five-key XOR cycle as the other node classes, with its own keys, and returns
     * empty input unchanged.
     */
    private static String decode3(String value)
    {
        if (value.isEmpty()) return value;
        char[] result = value.toCharArray();
        int i = 0, key;
        
        do
        {
            switch (i % 5)
            {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 123;
            }
            
            result[i] = (char) (result[i] ^ key);

            i++;
        } while (i < result.length);

        return new String(result);        
    }
}
