/*
 * Polls a QuickTime player at a fixed interval and writes its current time and clip duration into
 * a label. The constructor reads the player's time scale and duration once. run then loops until
 * the running flag is cleared, dividing the raw player time by that scale on each pass. A pass
 * that ends in an error sets errored, which causes one repaint of the optional component.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;

import quicktime.QTRuntimeException;
import quicktime.app.players.QTPlayer;
import quicktime.std.StdQTException;

import app.ui.ResourceLookup;

/**
 * Thread that periodically shows a QuickTime player's current time in a label.
 */
class PlayerTimeThread extends Thread {
    /**
     * running is volatile so a stopUpdating call from another thread is seen by the loop.
     */
    volatile boolean running = true, errored;
    JLabel label = null;
    long interval;
    QTPlayer player;
    Component component = null;
    String prefix = decode("");
    double currentTime = 0.0, duration = 0.0;
    int scale = 1;

    public PlayerTimeThread(QTPlayer player, JLabel label, long interval, Component component)
    {
        this.errored = false;

        this.player = player;
        this.label = label;

        this.interval = interval;
        this.component = component;
        prefix = "" + ResourceLookup.getString(decode("")) + " ";

        try {

            // If getScale throws, scale keeps its initial 1 and duration stays 0.0, because the
            // rest of the block is skipped.
            scale = player.getScale();

            // Raw ticks divided by scale give seconds; for example 1234567 / 600 is 2057.6116...,
            // which the next step truncates to about 2057.611.
            duration = (double) (player.getDuration()) / scale;
            // keep three decimal places
            duration = (int) (duration * 1000) / 1000.0f;


        }
        catch (Exception e) { e.printStackTrace(); }

    }

    public PlayerTimeThread(QTPlayer player, JLabel label,
            Component component)
    {
        this(player, label, 100, component);
    }

    public PlayerTimeThread(QTPlayer player, JLabel label)
    {
        // With no component, errors never lead to a repaint.
        this(player, label, 100, null);
    }

    public void run()
    {
        boolean bypass = RuntimeSettings.bypass;

        System.out.println(decode(""));

        while(running)
        {
            try
            {
                Thread.currentThread();
                Thread.sleep(interval);

                // For example, time 900 at scale 600 is 1.5 seconds; the next line truncates to
                // two decimals, so 1.239 becomes about 1.23.
                currentTime = (double) (player.getTime()) / scale;

                currentTime = (int) (currentTime * 100) / 100.0f;

                label.setText(prefix + currentTime + "" + duration);

                // When bypass is set, run returns after the first successful label update and
                // skips the closing print.
                if (bypass == true) { return; }
            }
            catch (InterruptedException e)
            {
                System.out.println(decode(""));
                // An interrupt does not end the loop; only running does.
                errored = true;
            }
            catch (QTRuntimeException qre)
            {

                System.out.println(decode(""));

                errored = true;

            }
            catch (StdQTException stdqe)
            {

                System.out.println(decode(""));

                errored = true;

            }
            catch (Exception e)
            {
                e.printStackTrace();

                errored = true;

            }

            // after an error, repaint the component once
            if (bypass == false && errored == true && component != null) {
                // errored is cleared first, so each failing pass causes one repaint.
                errored = false;
                component.repaint();
            }
            try {
                // This runs on every pass, including passes that hit an error.
                player.setLocation(0, 0);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                if (bypass == true) { break; }
            }
        } /// end while

        System.out.println(decode(""));
    } /// end method: run


    /** Called to stop the update loop after its current pass. */
    public void stopUpdating()
    {
        // The loop checks running only at the top, so the current sleep and update still finish.
        running = false;


    } /// end method: stopUpdating

    /** Retrieves associated player's current time, in seconds. */
    public double getCurrentTime()
    {
        return currentTime;
    } /// method: getCurrentTime


    /** Retrieves associated player's clip duration, in seconds. */
    public double getDuration()
    {
        return duration;
    } /// method: getDuration

    /** Decodes an obfuscated string literal. */
    private static String decode(String s) {
        // Empty input comes back unchanged; otherwise each char is XORed with a five-entry key
        // chosen by position modulo 5.
        if (s.isEmpty()) return s;
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
            case 0: key = 45; break;
            case 1: key = 34; break;
            case 2: key = 11; break;
            case 3: key = 29; break;
            default: key = 77; break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars);
    }

}
