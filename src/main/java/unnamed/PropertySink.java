/*
 * Callback that receives one named boolean property.
 */
package unnamed;

interface PropertySink
{
    void accept(String name, boolean value);
}
