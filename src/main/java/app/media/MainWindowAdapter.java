/*
 * Hands activation, opening and closed events of the window to ExtractDialog handlers; other
 * window events keep WindowAdapter's empty defaults.
 */
package app.media;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//Forwards window events to the dialog
class MainWindowAdapter extends WindowAdapter
{
    private final ExtractDialog window;
    
    MainWindowAdapter(ExtractDialog window)
    {
        this.window = window;
    }
    
    public void windowActivated(WindowEvent evt)
    {
        window.onWindowActivated(evt);
    }
    
    public void windowOpened(WindowEvent evt)
    {
        window.onWindowOpened(evt);
    }
    
    /**
     * AWT fires this after the window is disposed, not when its close box is pressed.
     */
    public void windowClosed(WindowEvent evt)
    {
        window.onWindowClosing(evt);
    }
}
