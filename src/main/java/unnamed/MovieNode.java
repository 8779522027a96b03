/*
 * Shows a QuickTime movie as a node and looks for its first QTVR track, which getVrInstance and
 * getContainer then use. The constructor probes the tracks in order, stores the first QTVR track
 * found, and sets the value to one of two labels depending on whether such a track exists. Both
 * accessors return null when no track was found.
 */
package unnamed;

import quicktime.QTException;
import quicktime.std.movies.AtomContainer;
import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;
import quicktime.std.movies.Track;
import quicktime.vr.QTVRInstance;

/**
 * node for a QuickTime movie, remembering its first QTVR track
 *
 */
class MovieNode extends QuickTimeNode
{
    Movie movie;
    /**
     * Null when the movie has no QTVR track or the scan failed before finding one.
     */
    Track track;

    public MovieNode(Movie wrapped)
    {
        super();
        
        this.movie = wrapped;
        this.wrapped = wrapped;

        name = decode5("");

        try
        {
            int count = wrapped.getTrackCount();

            value = null;
            // Track indexes are one-based, so loop index 0 asks for track 1; with three tracks the
            // calls use 1, 2 and 3. If none matches, the last call leaves track null.
            for (int i = 0; i < count; i++)
            {
                track = wrapped.getQTVRTrack(i + 1);

                if (this.track != null)
                {
                    value = decode5("");
                    break;
                }
            }
            if (this.value == null)
                value = decode5("");

            // This call sits inside the try, so getters are not collected when the track scan
            // throws.
            collectGetters();
        } catch (QTException ex)
        {
            value = ex.getMessage();
            setProperty(decode5(""), ex);
        }
    }

    public QTVRInstance getVrInstance()
    {
        QTVRInstance result = null;
        if (track != null)
        {
            try
            {
                // A new MovieController is created on every call. A failure is printed and null is
                // returned.
                result = new QTVRInstance(track, new MovieController(movie));
            } catch (QTException ex)
            {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public AtomContainer getContainer()
    {
        AtomContainer result = null;
        if (track == null)
            return null;
        try
        {
            // Follows the track's reference to its media, reads one sample and turns the sample
            // data into an atom container. Any failure is printed and null is returned.
            result = AtomContainer.fromQTHandle(track.getReference(1868720741, 1).getMedia().getSample(2000, 0, 1).data);
        } catch (QTException ex)
        {
            ex.printStackTrace();
        }
        return result;
    }
    
    private static String decode5(String value)
    {
        if (value.isEmpty()) return value;
        char[] result = value.toCharArray();
        int i = 0, key;
        
        do
        {
            switch (i % 5)
            {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 48;
            }
            
            result[i] = (char) (result[i] ^ key);

            i++;
        } while (i < result.length);

        return new String(result);
    }
}
