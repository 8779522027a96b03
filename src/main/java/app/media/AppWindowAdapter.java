/*
 * Routes a MovieFrame's window events to it: opening shows the file dialog, closing disposes the
 * frame, and the resulting closed event ends the program.
 */
package app.media;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AppWindowAdapter extends WindowAdapter
{
    private final MovieFrame window;
    
    AppWindowAdapter(MovieFrame m)
    {
        window = m;
    }
    
    public void windowClosing(WindowEvent we)
    {
        window.onClosing(we);
    }
    
    public void windowOpened(WindowEvent we)
    {
        window.openFileDialog(we);
    }
    
    public void windowClosed(WindowEvent we)
    {
        window.onClosed(we);
    }
}
