/*
 * Callback type handed the Placeable whose state has changed.
 */
package unnamed;

interface ChangeListener2 {
    void onChange(Placeable placeable);
}
