/*
 * Shows a QuickTime media as a node whose value is the name from its handler description. If
 * reading that name fails, the value becomes the exception message and the exception is stored as
 * a property. The public getters are collected in both cases.
 */
package unnamed;

import quicktime.QTException;
import quicktime.std.movies.media.Media;

/**
 * node for a QuickTime media
 *
 */	
class MediaNode extends QuickTimeNode
{
    public MediaNode(Media wrapped)
    {
        this.wrapped = wrapped;

        name = decode4("");

        try
        {
            value = wrapped.getHandlerDescription().name;
        } catch (QTException ex)
        {
            value = ex.getMessage();
            setProperty(decode4(""), ex);
        }

        collectGetters();
    }
    
    /**
     * Uses the same five-key XOR scheme as the other nodes, with its own keys, and returns empty
     * input unchanged.
     */
    private static String decode4(String value)
    {
        if (value.isEmpty()) return value;
        char[] result = value.toCharArray();
        int i = 0, key;
        
        do
        {
            switch (i % 5)
            {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 64;
            }
            
            result[i] = (char) (result[i] ^ key);

            i++;
        } while (i < result.length);

        return new String(result);
    }
}
