package app.media;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import quicktime.QTException;
import quicktime.QTSession;
import quicktime.app.display.QTCanvas;
import quicktime.app.players.QTPlayer;
import quicktime.io.QTFile;
import quicktime.std.StdQTConstants;
import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;
import quicktime.std.movies.media.DataRef;

public class MovieFrame extends Frame implements StdQTConstants
{
    static final int windowWidth = 320;
    static final int windowHeight = 240;
    private QTCanvas canvas;
    private Movie movie;
    Panel controlPanel = new Panel();
    Button openButton = new Button();
    FlowLayout controlLayout = new FlowLayout();
    
    
    public MovieFrame()
    {
        try
        {
            QTSession.open();
            canvas = new QTCanvas(3,1,1);
            canvas.setMaximumSize(new Dimension(1024,768));
            canvas.setPreferredSize(new Dimension(windowWidth,windowHeight));
            canvas.setSize(new Dimension(windowWidth,windowHeight));
            setLayout(new FlowLayout());
            add(label(""),canvas);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            QTSession.close();
        }
        
        try
        {
            buildControls();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    // Main entry point
    static public void main(String arg[])
    {
        Window f = new MovieFrame();
        f.pack();
        f.show();
    }
    
    private void buildControls() throws Exception
    {
        controlPanel.setLayout(controlLayout);
        controlLayout.setAlignment(FlowLayout.LEFT);
        this.addWindowListener(new AppWindowAdapter(this));
        this.setTitle(label(""));
        openButton.setLabel(label(""));
        openButton.addActionListener(new CaptureActionListener(this));
        
        this.add(controlPanel, label(""));
        controlPanel.add(openButton, null);
    }
    
    void onClosing(WindowEvent e)
    {
        this.dispose();
    }
    
    void openFileDialog(WindowEvent we)
    {
        try
        {
            FileDialog dlg = new FileDialog(this, label(""), FileDialog.LOAD);
            dlg.show();
            String filename = dlg.getFile();
            boolean qHasValidSelection = ExtractDialog.standalone;
            if(!qHasValidSelection) 
            {
                if (filename == null) return;
                String movieFile = (String.valueOf(String.valueOf(dlg.getDirectory()))).concat(String.valueOf(String.valueOf(dlg.getFile())));
                loadMovie(movieFile);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    void onClosed(WindowEvent e)
    {
        System.exit(0);
    }
    
    boolean loadMovie(String filePath)
    {
        boolean qSuccess = true;
        try
        {
            DataRef movieRef = new DataRef(label("").concat(String.valueOf(String.valueOf(filePath))));
            movie = Movie.fromDataRef(movieRef, StdQTConstants.newMovieActive);
            MovieController movieController = new MovieController(movie);
            movieController.setKeysEnabled(true);
            QTPlayer player = new QTPlayer(movieController);
            canvas.setClient(player, true);
        }
        catch(QTException qx)
        {
            qx.printStackTrace();
            qSuccess = false;
        }
        return qSuccess;
    }
    
    void exportFrames(ActionEvent ae)
    {
        try
        {
            int movieLength = movie.getDuration();
            for(int numFrames = 0; numFrames < 10; numFrames++)
            {
                movie.getPict(numFrames*movieLength/10);
                StringBuffer sb = new StringBuffer(label("")).append(numFrames).append(label(""));
                QTFile saveFile = new QTFile(""+sb);
                System.out.println(String.valueOf(String.valueOf(saveFile)).concat(label("")));
            }
        }
        catch(QTException qx)
        {
            qx.printStackTrace();
        }
    }
    
    private static String label(String s)
    {
        char c[] = s.toCharArray();
        int k = c.length, i;
        for(i = 1; i <= k ? true : false; i++)
        {
            for(int j = 0; j < k; j++)
            {
                int l = 0;
                switch(j % 5)
                {
                    case '\0':
                        l = 60;
                        break;

                    case '\u0001':
                        l = 122;
                        break;

                    case '\u0002':
                        l = 55;
                        break;

                    case '\u0003':
                        l = 69;
                        break;

                    default:
                        l = 33;
                        break;
                }
                c[j] = (char)(c[j] ^ l);
            }
            if(k == 0) continue;
            return new String(c);
        }

        return new String(c);
    }
}
