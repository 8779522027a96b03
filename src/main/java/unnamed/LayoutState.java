/*
 * Holds an editable copy of a PanelLayout: a name-to-Rectangle table, two parallel vectors, and
 * bounds plus three integers. The constructor builds it from the snapshot's arrays, and toSnapshot
 * turns it back into a fresh PanelLayout. Both directions use the same row layout, with the value
 * in column 0 and the key in column 1, so a round trip keeps the pairings. When
 * RuntimeSettings.bypass is true, each copy loop stops after its first row.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LayoutState {
    /**
     * Maps a name to a Rectangle. getRect casts these values, so only Rectangles belong here. If
     * the snapshot repeats a name, the last row wins.
     */
    Hashtable map;
    /**
     * Index i of keys pairs with index i of values, and toSnapshot reads them side by side, so
     * both must stay the same length.
     */
    Vector keys;
    Vector values;
    Rectangle bounds;
    Integer max;
    Integer min;
    Integer value;

    public LayoutState(PanelLayout snapshot) {
        boolean opaqueMode = RuntimeSettings.bypass;
        Object[][] rawKeys;
        Object[] rawItems;
        int[] rawValues;
        map = new Hashtable();
        keys = new Vector();
        values = new Vector();
        rawKeys = snapshot.getBoundsMap();
        int keyIndex = 0;
        while (keyIndex < rawKeys.length) {
            // A row {r, "a"} becomes the entry "a" -> r.
            map.put(rawKeys[keyIndex][1], rawKeys[keyIndex][0]);
            keyIndex++;
            if (opaqueMode) {
                break;
            }
        }
        rawKeys = snapshot.getKeyMap();
        int valueIndex = 0;
        while (valueIndex < rawKeys.length) {
            keys.addElement(rawKeys[valueIndex][1]);
            values.addElement(rawKeys[valueIndex][0]);
            valueIndex++;
            if (opaqueMode) {
                break;
            }
        }
        // rawItems must hold an int array of at least three entries at index 0 (max, min, value,
        // in that order) and a Rectangle at index 1. Any other shape throws a ClassCastException
        // or an index error.
        rawItems = snapshot.getItems();
        rawValues = (int[]) rawItems[0];
        // The Rectangle is kept as given, not copied.
        bounds = (Rectangle) rawItems[1];
        max = new Integer(rawValues[0]);
        min = new Integer(rawValues[1]);
        value = new Integer(rawValues[2]);
    }

    public PanelLayout toSnapshot() {
        boolean opaqueMode = RuntimeSettings.bypass;
        int keyIndex;
        Enumeration enumeration;
        int valueIndex;
        Enumeration valuesEnum;
        Rectangle copy;
        PanelLayout snapshot;
        snapshot = new PanelLayout();
        Object[][] currentKeys;
        Object[][] currentValues;
        Object[] items;
        // Hashtable enumeration order is unspecified, so rows may come out in a different order
        // than they went in.
        currentKeys = new Object[this.map.size()][2];
        enumeration = map.keys();
        keyIndex = 0;

        while (enumeration.hasMoreElements()) {
            Object key;
            key = enumeration.nextElement();
            currentKeys[keyIndex][0] = map.get(key);
            currentKeys[keyIndex][1] = key;
            keyIndex++;
            if (opaqueMode) {
                break;
            }
        }
        snapshot.setBoundsMap(currentKeys);
        // The array is sized by values but the loop is driven by keys. If keys is longer,
        // valuesEnum.nextElement throws NoSuchElementException; if it is shorter, the trailing
        // rows stay null.
        currentValues = new Object[values.size()][2];
        enumeration = keys.elements();
        valuesEnum = values.elements();
        valueIndex = 0;
        while (enumeration.hasMoreElements()) {
            Object markerKey;
            markerKey = enumeration.nextElement();
            Object markerValue;
            markerValue = valuesEnum.nextElement();
            currentValues[valueIndex][0] = markerValue;
            currentValues[valueIndex][1] = markerKey;
            valueIndex++;
            if (opaqueMode) {
                break;
            }
        }
        snapshot.setKeyMap(currentValues);
        items = new Object[2];

        int[] infoValues;
        infoValues = new int[3];
        infoValues[0] = max.intValue();
        infoValues[1] = min.intValue();
        infoValues[2] = value.intValue();
        // The snapshot gets its own Rectangle, so later edits to bounds or calls to setBounds do
        // not reach it.
        copy = new Rectangle(bounds);
        items[0] = infoValues;
        items[1] = copy;
        snapshot.setItems(items);
        return snapshot;
    }

    Rectangle getRect(String name) {
        return (Rectangle) map.get(name);
    }

    void putRect(String name, Rectangle rect) {
        map.put(name, rect);
    }

    /** Adds a label of that name to the layout. */
    void register(String name) {
        // Replaces any rectangle already stored under that name with an empty one.
        putRect(name, new Rectangle());
    }

    Rectangle getBounds() {
        return bounds;
    }

    void setBounds(Rectangle value) {
        bounds = value;
    }

    Integer getMax() {
        return max;
    }

    void setMax(Integer value) {
        max = value;
    }

    Integer getMin() {
        return min;
    }

    void setMin(Integer value) {
        min = value;
    }

    Integer getValue() {
        return value;
    }

    void setValue(Integer value) {
        this.value = value;
    }

    int getValueCount() {
        return values.size();
    }

    /**
     * Returns the live vector, so changes made through it alter this state and must stay in step
     * with getKeys.
     */
    Vector getValues() {
        return values;
    }

    Vector getKeys() {
        return keys;
    }

    void clearMap() {
        map.clear();
    }
}
