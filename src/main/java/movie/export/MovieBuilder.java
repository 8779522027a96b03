/*
 * Builds a movie from a list of image files: a video track with one sample per image, plus two
 * further tracks whose single samples are atom containers, linked to each other and to the video
 * track by track references. The two export methods drive the sequence: addImageFramesTrack first,
 * then addQtvrTrack (which fills its sample description from createTrackAtoms and its sample from
 * createDataAtoms), then addObjectTrack or addPanoramaTrack, then the references, then
 * setUserDataValue. The image track must come first, because its dimensions, its time scale and
 * the movie's resulting duration size the later tracks. Most helpers catch QTException, print it
 * and return what they built so far, while addImageFramesTrack and appendImagesToMovie rethrow it
 * as QTRuntimeException.
 */
package movie.export;

import java.awt.Dimension;

import quicktime.QTException;
import quicktime.QTRuntimeException;
import quicktime.app.image.GraphicsImporterDrawer;
import quicktime.app.image.ImageDataSequence;
import quicktime.io.QTFile;
import quicktime.qd.QDRect;
import quicktime.std.image.GraphicsImporter;
import quicktime.std.image.ImageDescription;
import quicktime.std.movies.Atom;
import quicktime.std.movies.AtomContainer;
import quicktime.std.movies.Movie;
import quicktime.std.movies.Track;
import quicktime.std.movies.media.Media;
import quicktime.std.movies.media.SampleDescription;
import quicktime.std.movies.media.UserData;
import quicktime.std.movies.media.VideoMedia;
import quicktime.util.EndianOrder;
import quicktime.util.QTHandle;
import quicktime.util.QTHandleRef;
import quicktime.util.QTPointer;
import quicktime.util.QTPointerRef;
import quicktime.util.QTUtils;
import quicktime.util.RawEncodedImage;

/**
 * All members are static and share no state; the FOURCC_ atom type constants used below come from
 * the QtConstants interface.
 */
public class MovieBuilder implements QtConstants {
    /**
     * Returns the container that addQtvrTrack copies into its sample description. It holds a root
     * size atom, an imaging parent with two hot-spot atoms, and a two-level parent/child pair
     * carrying a media atom for nodeType. On QTException it returns the container as filled so
     * far, or null if the constructor itself failed.
     */
    public static AtomContainer createTrackAtoms(int nodeType) {
        AtomContainer atomContainer = null;
        try {
            atomContainer = new AtomContainer();
            AtomData.insertInto(atomContainer, null, new SizeAtom(0, 1));
            // The returned Atom is the parent for the two hot-spot inserts that follow, while a
            // null parent, as on the line above, inserts at the container's root.
            Atom imagingParent = atomContainer.insertChild(null, FOURCC_imgp, 1, 1);
            AtomData.insertInto(atomContainer, imagingParent, new HotSpotAtom(256, true, 2));
            AtomData.insertInto(atomContainer, imagingParent, new HotSpotAtom(768, false, 1));
            // The inner insertChild creates the outer atom at the root, and its result is the
            // parent of the second atom, which receives the media atom.
            AtomData.insertInto(atomContainer, atomContainer.insertChild(atomContainer.insertChild(null, FOURCC_vrnp, 1, 1), FOURCC_vrni, 1, 0), new MediaAtom(nodeType));
            new TrackAtom(nodeType, 0);
        } catch (QTException ex) {
            ex.printStackTrace();
        }
        return atomContainer;
    }

    /**
     * Returns a one-atom container that addQtvrTrack uses as its sample's data, or null if the
     * container could not be created.
     */
    public static AtomContainer createDataAtoms(int nodeType) {
        AtomContainer atomContainer = null;
        try {
            atomContainer = new AtomContainer();
            AtomData.insertInto(atomContainer, null, new TrackAtom(nodeType, 0));
        } catch (QTException ex) {
            ex.printStackTrace();
        }
        return atomContainer;
    }

    /**
     * The sample description gets this track's type code and a payload of track atoms, and the
     * single sample carries the data atoms and lasts the whole duration.
     */
    public static Track addQtvrTrack(Movie movie, AtomContainer atomContainer, int width, int height, int timeScale, int duration, int nodeType) {
        Track track = null;
        try {
            track = movie.addTrack(width, height, 256.0f);
            // The same type code is passed to Media.newFromType below, so the description and the
            // media agree.
            SampleDescription sampleDescription = new SampleDescription(1903457906);
            DebugLog.saveBytes(sampleDescription.getBytes(), xorString(""));
            QTHandleRef trackAtoms = createTrackAtoms(nodeType);
            int size = trackAtoms.getSize();
            // the track atoms follow the 16-byte sample description header
            sampleDescription.setSize(size + 16);
            // Copies the whole container after the header: a 100-byte container gives a 116-byte
            // description with the atoms in bytes 16 to 115.
            sampleDescription.copyFromArray(16, trackAtoms.getBytes(), 0, size);
            DebugLog.saveBytes(trackAtoms.getBytes(), xorString(""));
            DebugLog.saveBytes(sampleDescription.getBytes(), xorString(""));
            QTHandleRef dataAtoms = createDataAtoms(nodeType);
            Media media = Media.newFromType(1903457906, track, timeScale, null);
            media.beginEdits();
            // Adds one sample that spans the full length of the data container and lasts duration
            // units of timeScale, so duration 600 at timeScale 600 is one second.
            media.addSample(dataAtoms, 0, dataAtoms.getSize(), duration, sampleDescription, 1, 0);
            media.endEdits();
            // Places the media at track time 0, from media time 0, for duration units, at normal
            // rate 1.0.
            track.insertMedia(0, 0, duration, 1.0f);
        } catch (QTException ex) {
            ex.printStackTrace();
        }
        return track;
    }

    /**
     * Adds a track with a single sample: a container holding one PanoramaAtom built from duration
     * and columns. width and height set the track size.
     */
    public static Track addObjectTrack(Movie movie, AtomContainer atomContainer, int width, int height, int timeScale, int duration, int nodeType, int columns) {
        Track track = null;
        try {
            track = movie.addTrack(width, height, 256.0f);
            Media media = Media.newFromType(1868720741, track, timeScale, null);
            SampleDescription sampleDescription = new SampleDescription(1868720741);
            AtomContainer sampleAtoms = new AtomContainer();
            AtomData.insertInto(sampleAtoms, null, new PanoramaAtom(duration, 0.0f, 0.0f, columns));
            media.beginEdits();
            media.addSample(sampleAtoms, 0, sampleAtoms.getSize(), duration, sampleDescription, 1, 0);
            media.endEdits();
            track.insertMedia(0, 0, duration, 1.0f);
        } catch (QTException ex) {
            ex.printStackTrace();
        }
        return track;
    }

    /**
     * Matches addObjectTrack step for step and differs only in the media and sample-description
     * type code.
     */
    public static Track addPanoramaTrack(Movie movie, AtomContainer atomContainer, int width, int height, int timeScale, int duration, int nodeType, int columns) {
        Track track = null;
        try {
            track = movie.addTrack(width, height, 256.0f);
            Media media = Media.newFromType(1885433455, track, timeScale, null);
            SampleDescription sampleDescription = new SampleDescription(1885433455);
            AtomContainer sampleAtoms = new AtomContainer();
            AtomData.insertInto(sampleAtoms, null, new PanoramaAtom(duration, 0.0f, 0.0f, columns));
            media.beginEdits();
            media.addSample(sampleAtoms, 0, sampleAtoms.getSize(), duration, sampleDescription, 1, 0);
            media.endEdits();
            track.insertMedia(0, 0, duration, 1.0f);
        } catch (QTException ex) {
            ex.printStackTrace();
        }
        return track;
    }

    /**
     * Decodes each file through a GraphicsImporterDrawer into one ImageDataSequence, then adds
     * every image as a video sample of 60 time units.
     */
    public static Track addImageSequenceTrack(Movie movie, int width, int height, int timeScale, int n4, QTFile[] files) {
        new QDRect(width, height);
        Track track = null;
        try {
            track = movie.addTrack(width, height, 256.0f);
            Media media = new VideoMedia(track, timeScale);
            ImageDataSequence imageDataSequence = new ImageDataSequence();
            int frameCount = 0;
            for (int i = 0; i < files.length; ++i) {
                final GraphicsImporterDrawer graphicsImporterDrawer = new GraphicsImporterDrawer(files[i]);
                // The description comes from the first image, and every sample below is added with
                // that one description.
                if (i == 0 || imageDataSequence.isEmpty()) {
                    imageDataSequence.setDescription(graphicsImporterDrawer.getDescription());
                }
                imageDataSequence.append(graphicsImporterDrawer.getImage());
                // Each importer is disposed as soon as its image is taken, so native resources are
                // not held across the loop.
                graphicsImporterDrawer.getImporter().disposeQTObject();
                ++frameCount;
            }
            imageDataSequence.getDescription().setFrameCount(frameCount);
            media.beginEdits();
            final ImageDescription description = imageDataSequence.getDescription();
            // The loop runs from 0, but getNth is called with i + 1 so that it reads positions 1
            // through size().
            for (int i = 0; i < imageDataSequence.size(); ++i) {
                media.addSample(QTHandle.fromEncodedImage(imageDataSequence.getNth(i + 1)), 0, description.getDataSize(), 60, description, 1, 0);
            }
            media.endEdits();
            // The track spans the media's total duration: 10 images of 60 units each give 600
            // units.
            track.insertMedia(0, 0, media.getDuration(), 1);
            return track;
        }
        catch (QTException ex) {
            ex.printStackTrace();
        }
        // Reached only after an exception; the track may be null or only partly filled.
        return track;
    }

    /**
     * Collects every file's image into one sequence, then lets ImageDataSequence.addToMovie create
     * the track in the movie.
     */
    public static Track appendImagesToMovie(Movie movie, QTFile[] files) {
        try {
            ImageDataSequence imageDataSequence = new ImageDataSequence();
            for (int j = 0; j < files.length; ++j) {
                final GraphicsImporterDrawer graphicsImporterDrawer = new GraphicsImporterDrawer(files[j]);
                if (j == 0 || imageDataSequence.isEmpty()) {
                    imageDataSequence.setDescription(graphicsImporterDrawer.getDescription());
                }
                imageDataSequence.append(graphicsImporterDrawer.getImage());
                graphicsImporterDrawer.getImporter().disposeQTObject();
                DebugLog.logMemoryUsage(new StringBuffer(xorString("")).append(j).append(xorString("")).toString());
            }
            imageDataSequence.getDescription().setFrameCount(1);
            imageDataSequence.addToMovie(movie, 10.0f);
            // QuickTime track indices start at 1, so this is the movie's first track.
            return movie.getTrack(1);
        }
        catch (QTException ex) {
            ex.printStackTrace();
            // a movie without all the images is not written as if it were whole
            throw new QTRuntimeException(ex.getMessage());
        }
    }

    /**
     * Copies each file's encoded bytes straight into a sample without decoding them, so every
     * frame keeps its own compression and description.
     */
    public static Track addImageFramesTrack(Movie movie, QTFile[] files) {
        // At 600 units per second, each 60-unit sample lasts 0.1 s. An empty files array fails at
        // files[0] with an ArrayIndexOutOfBoundsException, which the catch does not handle.
        int timeScale = 600;
        Track track = null;
        try {
            // the first image fixes the track size
            GraphicsImporter graphicsImporter = new GraphicsImporter(files[0]);
            final int width = graphicsImporter.getImageDescription().getWidth();
            final int height = graphicsImporter.getImageDescription().getHeight();
            graphicsImporter.disposeQTObject();
            track = movie.addTrack(width, height, 256.0f);
            Media media = new VideoMedia(track, timeScale);
            media.beginEdits();
            for (int i = 0; i < files.length; ++i) {
                QTUtils.reclaimMemory();
                GraphicsImporter frameImporter = new GraphicsImporter(files[i]);
                // The offset and size locate the image data inside the file, and readData copies
                // exactly that many bytes into the buffer.
                final int dataOffset = frameImporter.getDataOffset();
                final int dataSize = frameImporter.getDataSize();
                RawEncodedImage rawEncodedImage = new RawEncodedImage(dataSize, true);
                frameImporter.readData(rawEncodedImage, dataOffset, dataSize);
                // The description is taken before the importer is disposed on the next line.
                final ImageDescription imageDescription = frameImporter.getImageDescription();
                frameImporter.disposeQTObject();
                media.addSample(QTHandle.fromEncodedImage(rawEncodedImage), 0, imageDescription.getDataSize(), 60, imageDescription, 1, 0);
                // Memory is also reclaimed after frames 0, 5, 10 and so on, in addition to the
                // call at the top of each pass.
                if (i % 5 == 0) {
                    QTUtils.reclaimMemory();
                }
            }
            media.endEdits();
            // The media duration is 60 units per file: 12 files give 720 units, or 1.2 s.
            track.insertMedia(0, 0, media.getDuration(), 1);
            return track;
        }
        catch (QTException ex) {
            ex.printStackTrace();
            // a track without all the frames is no track: the export fails here and tells why
            throw new QTRuntimeException(ex.getMessage());
        }
    }

    /**
     * Returns null if movie is null or it has no user data. Otherwise it stores value as a 4-byte
     * item under a fixed type code at index 0 and returns the user data.
     */
    static UserData setUserDataValue(Movie movie, int value) {
        UserData userData = null;
        try {
            if (movie == null) {
                return null;
            }
            userData = movie.getUserData();
            if (userData == null) {
                return null;
            }
            // the value is stored as a big-endian 32-bit integer
            final QTPointerRef qtPointerRef = new QTPointer(4, true);
            // flipNativeToBigEndian32 leaves the value unchanged on a big-endian host and swaps
            // its bytes on a little-endian one.
            qtPointerRef.copyFromArray(0, new int[] { EndianOrder.flipNativeToBigEndian32(value) }, 0, 1);
            userData.setDataItem(qtPointerRef, 1668577648, 0);
        }
        catch (QTException ex) {
            ex.printStackTrace();
        }
        return userData;
    }

    /**
     * Builds the full movie in a fixed order: image frames, the atom-description track, the object
     * track, the references and then the user-data tag.
     */
    public static void exportJpegWithReferences(Movie movie, QTFile[] files) {
        final int nodeType = 1868720741;
        Track imageTrack = null;
        Track qtvrTrack = null;
        try {
            imageTrack = addImageFramesTrack(movie, files);
            DebugLog.gcAndLogMemory(xorString(""));
            final Dimension dimensions = imageTrack.getDimensions();
            // Read after the image track exists, so it equals the frames' total duration, which is
            // 60 units per file.
            final int duration = movie.getDuration();
            final int width = dimensions.width;
            final int height = dimensions.height;
            // This is the 600 units per second that addImageFramesTrack set.
            final int timeScale = imageTrack.getMedia().getTimeScale();
            final AtomContainer atomContainer = new AtomContainer();
            qtvrTrack = addQtvrTrack(movie, atomContainer, width, height, timeScale, duration, nodeType);
            DebugLog.gcAndLogMemory(xorString(""));
            // The object track lasts 60 units and is given the file count as its columns value.
            final Track objectTrack = addObjectTrack(movie, atomContainer, width, height, timeScale, 60, nodeType, files.length);
            DebugLog.gcAndLogMemory(xorString(""));
            // The references form the chain qtvr track to object track to image track.
            qtvrTrack.addReference(objectTrack, 1868720741);
            objectTrack.addReference(imageTrack, 1768777588);
            setUserDataValue(movie, 1903457906);
        }
        catch (QTException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Follows exportJpegWithReferences step for step, with a panorama track and its type code in
     * place of the object track.
     */
    public static void exportRawWithReferences(Movie movie, QTFile[] files) {
        final int nodeType = 1885433455;
        Track imageTrack = null;
        Track qtvrTrack = null;
        try {
            imageTrack = addImageFramesTrack(movie, files);
            DebugLog.gcAndLogMemory(xorString(""));
            final Dimension dimensions = imageTrack.getDimensions();
            final int duration = movie.getDuration();
            final int width = dimensions.width;
            final int height = dimensions.height;
            final int timeScale = imageTrack.getMedia().getTimeScale();
            final AtomContainer atomContainer = new AtomContainer();
            qtvrTrack = addQtvrTrack(movie, atomContainer, width, height, timeScale, duration, nodeType);
            DebugLog.gcAndLogMemory(xorString(""));
            final Track panoramaTrack = addPanoramaTrack(movie, atomContainer, width, height, timeScale, 60, nodeType, files.length);
            DebugLog.gcAndLogMemory(xorString(""));
            // The references form the chain qtvr track to panorama track to image track.
            qtvrTrack.addReference(panoramaTrack, 1885433455);
            panoramaTrack.addReference(imageTrack, 1768777588);
            setUserDataValue(movie, 1903457906);
        }
        catch (QTException ex) {
            ex.printStackTrace();
        }
    }

    // XORs each character with a repeating five-value key
    private static String xorString(final String s) {
        if (s.isEmpty()) return s;
        final char[] charArray = s.toCharArray();
        final int length = charArray.length;
        boolean b;
        if (length > 1) {
            b = true;
        }
        else {
            b = false;
        }
        int i = 0;
        while (true) {
            Label_0061: {
                if (!b) {
                    break Label_0061;
                }
                if (i >= length) {
                    break;
                }
                b = false;
            }
            final char[] array = charArray;
            final int n = i;
            // The key value depends on i % 5: positions 0 to 4 use 48, 65, 16, 88 and 105, so
            // index 7 gives 7 % 5 = 2 and is XORed with 16. Since XOR undoes itself, applying the
            // method twice restores the input.
            array[n] ^= (char)((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 105 : 88) : 16) : 65) : 48);
            ++i;
            // The flag is set again after every character, so from the second pass on the loop
            // ends as soon as i reaches length. For a one-character string, the first pass skips
            // the bound check and the second pass exits.
            if (length != 0) {
                b = true;
                continue;
            }
        }
        return new String(charArray);
    }
}
