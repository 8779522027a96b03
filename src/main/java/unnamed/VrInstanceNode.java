/*
 * Shows a QTVR instance as a node whose value is the instance's own toString text, and collects
 * its public getters as properties.
 */
package unnamed;

import quicktime.vr.QTVRInstance;

/**
 * node for a QuickTime VR instance
 *
 */	
class VrInstanceNode extends QuickTimeNode
{
    public VrInstanceNode(QTVRInstance wrapped)
    {
        this.wrapped = wrapped;

        this.name = decode6("");
        this.value = wrapped.toString();

        collectGetters();
    }
    
    /**
     * Uses the five-key XOR like the other nodes and returns empty input unchanged.
     */
    private static String decode6(String value)
    {
        if (value.isEmpty()) return value;
        char[] result = value.toCharArray();
        int i = 0, key;
        
        do
        {
            switch (i % 5)
            {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 103;
            }
            
            result[i] = (char) (result[i] ^ key);

            i++;
        } while (i < result.length);
        return new String(result);
    }
}
