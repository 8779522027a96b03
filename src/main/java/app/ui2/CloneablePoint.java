/*
 * A java.awt.Point whose public clone returns a copy made by the inherited clone.
 */
package app.ui2;

import java.awt.Point;

public class CloneablePoint extends Point implements Cloneable  {
    public CloneablePoint(int x, int y) {
        super(x, y);
    }

    public CloneablePoint(Point point) {
        super(point);
    }

    public Object clone() {
        return super.clone();
    }
}
