/*
 * Holds shared integer constants and one process-wide flag that marks the camera as busy. The flag
 * is written through a synchronized setter and read by a plain getter.
 */
package unnamed;

public class Config
{
    public static final int ID_19 = 19;
    public static final int ID_18 = 18;
    public static final int ID_17 = 17;
    public static final int ID_16 = 16;
    public static final int ID_15 = 15;
    public static final int ID_14 = 14;
    public static final int ID_9 = 9;
    public static final int ID_8 = 8;
    public static final int ID_7 = 7;
    public static final int ID_3 = 3;
    public static final int ID_2 = 2;
    public static final int ID_1 = 1;
    public static final int ID_5000 = 5000;
    public static final int ID_10000 = 10000;

    /**
     * Starts false until setCameraBusy is called.
     */
    private static boolean cameraBusy = false;
    
    public synchronized static void setCameraBusy(boolean busy)
    {
        cameraBusy = busy;
    }
    
    public static boolean isCameraBusy()
    {
        return cameraBusy;
    }
}
