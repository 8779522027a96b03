/*
 * Shows a QuickTime track as a node whose value is a label followed by the track ID. Getters are
 * collected before the value is set, so a failing getID does not stop the properties from being
 * filled. In that case the value becomes the exception message and the exception is stored as a
 * property.
 */
package unnamed;

import quicktime.QTException;
import quicktime.std.movies.Track;

/**
 * node for a QuickTime track
 *
 */	
class TrackNode extends QuickTimeNode
{
    public TrackNode(Track wrapped)
    {
        this.wrapped = wrapped;

        name = decode7("");

        collectGetters();

        try
        {
            value = decode7("") + wrapped.getID();
            (decode7("") + wrapped.getID()).concat("\n");
        } catch (QTException ex)
        {
            value = ex.getMessage();
            setProperty(decode7(""), ex);
        }
    }
    
    /**
     * Uses the five-key XOR as in the other nodes and returns empty input unchanged.
     */
    private static String decode7(String value)
    {
        if (value.isEmpty()) return value;
        char[] result = value.toCharArray();
        int i = 0, key;
        
        do
        {
            switch (i % 5)
            {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 8;
            }
            
            result[i] = (char) (result[i] ^ key);

            i++;
        } while (i < result.length);

        return new String(result);
    }
}
