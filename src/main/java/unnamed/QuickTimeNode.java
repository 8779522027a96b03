/*
 * Wraps any object as a tree node value with a name, a display value and a table of properties.
 * wrap chooses a subclass by the runtime type of the object. Each subclass sets wrapped, name and
 * value in its constructor, and most of them call collectGetters to fill the properties by
 * reflection. toString gives the node's display text, and dump lists every property, one per line.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;

import quicktime.std.movies.Atom;
import quicktime.std.movies.AtomContainer;
import quicktime.std.movies.Movie;
import quicktime.std.movies.Track;
import quicktime.std.movies.media.Media;
import quicktime.std.movies.media.UserData;
import quicktime.vr.QTVRInstance;

/**
 * node wrapping an object and its properties
 *
 * wrap() picks a special subclass for the supported quicktime object classes
 **/
class QuickTimeNode implements ValueSource
{
    String name;
    String value;
    Object wrapped;
    /**
     * Maps property names to values. Putting a duplicate key replaces the earlier value, and
     * Hashtable rejects null keys or values.
     */
    Hashtable properties = new Hashtable();

    public QuickTimeNode(Object wrapped)
    {        
        this.wrapped = wrapped;
		
        // some default properties
        name = "";
        value = decode("");            			
        // String.valueOf turns a null wrapped object into the text null, so this entry is still
        // stored when the no-argument constructor runs.
        setProperty(decode(""), String.valueOf(wrapped) + "");
    }

    /**
     * Subclass constructors run this implicitly and then assign wrapped themselves.
     */
    public QuickTimeNode()
    {
        this(null);
    }

    public Object getValue()
    {
        return wrapped;
    }

    public Hashtable getProperties()
    {
        return properties;
    }

    protected void setProperty(String key, Object value)
    {
        properties.put(key, value);
    }

    protected void setProperty(String key, boolean value)
    {
        // Boolean and long values are stored as their string text.
        properties.put(key, value + "");
    }

    protected void setProperty(String key, long value)
    {
        properties.put(key, value + "");
    }

    /**
     * stores the result of every public parameterless method with the matching
     * name prefix of the wrapped object as a property
     */
    protected void collectGetters()
    {
        // Needs wrapped to be non-null. getMethods lists public methods, inherited ones included.
        Method[] methods = wrapped.getClass().getMethods();
        for (int i = 0; i < methods.length; i++)
            if (methods[i].getParameterTypes().length == 0 &&
                    methods[i].getName().startsWith(decode("")))
                if (Modifier.isPublic(methods[i].getModifiers()))
                    try
                    {
                        // A null argument array calls the method with no arguments. The key drops
                        // the first three characters of the method name, so getFoo becomes Foo.
                        // Concatenation turns a null result into the text null. Checked reflection
                        // failures store the exception text instead, while runtime exceptions are
                        // not caught.
                        Object result = methods[i].invoke(wrapped, null);
                        setProperty(methods[i].getName().substring(3), result + "");
                    } catch (IllegalAccessException ex)
                    {
                        setProperty(methods[i].getName().substring(3), ex.toString());
                    } catch (InvocationTargetException ex)
                    {
                        setProperty(methods[i].getName().substring(3), ex.toString());
                    }
    }

    public String toString()
    {
        // Display text for the node: name directly followed by value.
        return name + "" + value + "";
    }

    static QuickTimeNode wrap(String name, Object object)
    {
        QuickTimeNode result;
        // Types are checked in this order and the first match wins; any other object gets a plain
        // QuickTimeNode.
        if (object instanceof Movie)
            result = new MovieNode((Movie) object);
        else if (object instanceof Track)
            result = new TrackNode((Track) object);
        else if (object instanceof Media)
            result = new MediaNode((Media) object);
        else if (object instanceof UserData)
            result = new UserDataNode((UserData) object);
        else if (object instanceof QTVRInstance)
            result = new VrInstanceNode((QTVRInstance) object);
        else if (object instanceof AtomContainer)
            result = new AtomContainerNode((AtomContainer) object);
        else if (object instanceof Atom)
            result = new AtomNode((Atom) object);
        else
            result = new QuickTimeNode(object);
        return result;
    }

    public String dump()
    {
        String s = "";
        // Keys come in Hashtable enumeration order, which is not insertion order.
        for (Enumeration e = properties.keys(); e.hasMoreElements();)
        {
            Object key = e.nextElement();
            s += key + "" + properties.get(key) + "\n";
        }
        return s;
    }
    
    
    /**
     * Uses the same XOR scheme with its own five keys and returns empty input unchanged.
     */
    private static String decode(String value)
    {            
        if (value.isEmpty()) return value;
        char[] result = value.toCharArray();
        int i = 0, key;
        
        do
        {
            switch (i % 5)
            {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 119;
            }
            
            result[i] = (char) (result[i] ^ key);

            i++;
        } while (i < result.length);

        return new String(result);        
    }
}
