/*
 * Shows QuickTime user data as a node whose value is the count of one fixed type. It stores the
 * text of each user data item as a property keyed by its type number. Unlike most nodes, it does
 * not collect getters.
 */
package unnamed;

import quicktime.QTException;
import quicktime.std.movies.media.UserData;

/**
 * node for QuickTime user data
 *
 */	
class UserDataNode extends QuickTimeNode
{
    public UserDataNode(UserData wrapped)
    {
        this.wrapped = wrapped;

        name = decode8("");

        try {
            value = wrapped.countType(1668577648) + "";

            int type = 0;
            // Type 0 starts the scan and a returned 0 ends it. Item indexes are one-based, and all
            // items of one type share a key, so for a type with three items only the third text
            // remains.
            while ((type = wrapped.getNextType(type)) != 0)
                for (int count = wrapped.countType(type), i = 0; i < count; i++)
                    try
                    {
                        setProperty(type + "", wrapped.getTextAsString(type, i + 1, 0));
                    } catch (QTException ex)
                    {
                        // When a text read fails, the key is a label plus the zero-based index and
                        // the value is the type number.
                        setProperty(decode8("") + i, type + "");
                    }
        } catch (QTException ex)
        {
            // A failure here ends the scan; properties stored before it are kept.
            value = ex.getMessage();
            setProperty(decode8(""), ex);
        }
    }
    
    private static String decode8(String value)
    {
        if (value.isEmpty()) return value;
        char[] result = value.toCharArray();
        int i = 0, key;
        
        do
        {
            switch (i % 5)
            {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 65;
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
