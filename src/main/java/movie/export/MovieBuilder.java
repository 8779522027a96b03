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

public class MovieBuilder implements QtConstants {
    public static AtomContainer createTrackAtoms(int n) {
        AtomContainer atomContainer = null;
        try {
            atomContainer = new AtomContainer();
            AtomData.insertInto(atomContainer, null, new SizeAtom(0, 1));
            Atom insertChild = atomContainer.insertChild(null, 1768777584, 1, 1);
            AtomData.insertInto(atomContainer, insertChild, new HotSpotAtom(256, true, 2));
            AtomData.insertInto(atomContainer, insertChild, new HotSpotAtom(768, false, 1));
            AtomData.insertInto(atomContainer, atomContainer.insertChild(atomContainer.insertChild(null, 1987210864, 1, 1), 1987210857, 1, 0), new MediaAtom(n));
            int n2 = 0;
            new TrackAtom(n, n2);
        } catch (QTException ex) {
            ex.printStackTrace();
        }
        return atomContainer;
    }

    public static AtomContainer createDataAtoms(int n) {
        AtomContainer atomContainer = null;
        try {
            atomContainer = new AtomContainer();
            int n2 = 0;
            AtomData.insertInto(atomContainer, null, new TrackAtom(n, n2));
        } catch (QTException ex) {
            ex.printStackTrace();
        }
        return atomContainer;
    }

    public static Track addCompressedTrack(Movie movie, AtomContainer atomContainer, int n, int n2, int n3, int n4, int n5) {
        Track track = null;
        try {
            track = movie.addTrack(n, n2, 256.0f);
            SampleDescription sampleDescription = new SampleDescription(1903457906);
            DebugLog.saveBytes(sampleDescription.getBytes(), xorString(""));
            QTHandleRef atomContainer2 = createTrackAtoms(n5);
            int size = atomContainer2.getSize();
            // the track atoms follow the 16-byte sample description header
            sampleDescription.setSize(size + 16);
            sampleDescription.copyFromArray(16, atomContainer2.getBytes(), 0, size);
            DebugLog.saveBytes(atomContainer2.getBytes(), xorString(""));
            DebugLog.saveBytes(sampleDescription.getBytes(), xorString(""));
            QTHandleRef atomContainer3 = createDataAtoms(n5);
            Media newFromType = Media.newFromType(1903457906, track, n3, null);
            newFromType.beginEdits();
            newFromType.addSample(atomContainer3, 0, atomContainer3.getSize(), n4, sampleDescription, 1, 0);
            newFromType.endEdits();
            track.insertMedia(0, 0, n4, 1.0f);
        } catch (QTException ex) {
            ex.printStackTrace();
        }
        return track;
    }

    public static Track addEncodedTrack(Movie movie, AtomContainer atomContainer, int n, int n2, int n3, int n4, int n5, int n6) {
        Track track = null;
        final float n7 = 0.0f;
        final float n8 = 0.0f;
        try {
            track = movie.addTrack(n, n2, 256.0f);
            Media media = Media.newFromType(1868720741, track, n3, null);
            SampleDescription sampleDescription = new SampleDescription(1868720741);
            AtomContainer atomContainer2 = new AtomContainer();
            AtomData.insertInto(atomContainer2, null, new PanoramaAtom(n4, n7, n8, n6));
            media.beginEdits();
            media.addSample(atomContainer2, 0, atomContainer2.getSize(), n4, sampleDescription, 1, 0);
            media.endEdits();
            track.insertMedia(0, 0, n4, 1.0f);
        } catch (QTException ex) {
            ex.printStackTrace();
        }
        return track;
    }

    public static Track addRawTrack(Movie movie, AtomContainer atomContainer, int n, int n2, int n3, int n4, int n5, int n6) {
        Track track = null;
        final float n7 = 0.0f;
        final float n8 = 0.0f;
        try {
            track = movie.addTrack(n, n2, 256.0f);
            Media media = Media.newFromType(1885433455, track, n3, null);
            SampleDescription sampleDescription = new SampleDescription(1885433455);
            AtomContainer atomContainer2 = new AtomContainer();
            AtomData.insertInto(atomContainer2, null, new PanoramaAtom(n4, n7, n8, n6));
            media.beginEdits();
            media.addSample(atomContainer2, 0, atomContainer2.getSize(), n4, sampleDescription, 1, 0);
            media.endEdits();
            track.insertMedia(0, 0, n4, 1.0f);
        } catch (QTException ex) {
            ex.printStackTrace();
        }
        return track;
    }

    public static Track addImageSequenceTrack(Movie movie, int n, int n2, int n3, int n4, QTFile[] array) {
        new QDRect(n, n2);
        Track track = null;
        try {
            track = movie.addTrack(n, n2, 256.0f);
            Media media = new VideoMedia(track, n3);
            ImageDataSequence imageDataSequence = new ImageDataSequence();
            int frameCount = 0;
            for (int i = 0; i < array.length; ++i) {
                final GraphicsImporterDrawer graphicsImporterDrawer = new GraphicsImporterDrawer(array[i]);
                if (i == 0 || imageDataSequence.isEmpty()) {
                    imageDataSequence.setDescription(graphicsImporterDrawer.getDescription());
                }
                imageDataSequence.append(graphicsImporterDrawer.getImage());
                graphicsImporterDrawer.getImporter().disposeQTObject();
                ++frameCount;
            }
            imageDataSequence.getDescription().setFrameCount(frameCount);
            media.beginEdits();
            final ImageDescription description = imageDataSequence.getDescription();
            for (int i = 0; i < imageDataSequence.size(); ++i) {
                media.addSample(QTHandle.fromEncodedImage(imageDataSequence.getNth(i + 1)), 0, description.getDataSize(), 60, description, 1, 0);
            }
            media.endEdits();
            track.insertMedia(0, 0, media.getDuration(), 1);
            return track;
        }
        catch (QTException ex) {
            ex.printStackTrace();
        }
        return track;
    }

    public static Track appendImagesToMovie(Movie movie, QTFile[] array) {
        try {
            ImageDataSequence imageDataSequence = new ImageDataSequence();
            for (int j = 0; j < array.length; ++j) {
                final GraphicsImporterDrawer graphicsImporterDrawer = new GraphicsImporterDrawer(array[j]);
                if (j == 0 || imageDataSequence.isEmpty()) {
                    imageDataSequence.setDescription(graphicsImporterDrawer.getDescription());
                }
                imageDataSequence.append(graphicsImporterDrawer.getImage());
                graphicsImporterDrawer.getImporter().disposeQTObject();
                DebugLog.logMemoryUsage(new StringBuffer(xorString("")).append(j).append(xorString("")).toString());
            }
            imageDataSequence.getDescription().setFrameCount(1);
            imageDataSequence.addToMovie(movie, 10.0f);
            return movie.getTrack(1);
        }
        catch (QTException ex) {
            ex.printStackTrace();
            // a movie without all the images is not written as if it were whole
            throw new QTRuntimeException(ex.getMessage());
        }
    }

    public static Track addImageFramesTrack(Movie movie, QTFile[] array) {
        int n4 = 600;
        Track track = null;
        try {
            // the first image fixes the track size
            GraphicsImporter graphicsImporter = new GraphicsImporter(array[0]);
            final int width = graphicsImporter.getImageDescription().getWidth();
            final int height = graphicsImporter.getImageDescription().getHeight();
            graphicsImporter.disposeQTObject();
            track = movie.addTrack(width, height, 256.0f);
            Media media = new VideoMedia(track, n4);
            media.beginEdits();
            for (int n3 = 0; n3 < array.length; ++n3) {
                QTUtils.reclaimMemory();
                GraphicsImporter graphicsImporter2 = new GraphicsImporter(array[n3]);
                final int dataOffset = graphicsImporter2.getDataOffset();
                final int dataSize = graphicsImporter2.getDataSize();
                RawEncodedImage rawEncodedImage = new RawEncodedImage(dataSize, true);
                graphicsImporter2.readData(rawEncodedImage, dataOffset, dataSize);
                final ImageDescription imageDescription = graphicsImporter2.getImageDescription();
                graphicsImporter2.disposeQTObject();
                media.addSample(QTHandle.fromEncodedImage(rawEncodedImage), 0, imageDescription.getDataSize(), 60, imageDescription, 1, 0);
                if (n3 % 5 == 0) {
                    QTUtils.reclaimMemory();
                }
            }
            media.endEdits();
            track.insertMedia(0, 0, media.getDuration(), 1);
            return track;
        }
        catch (QTException ex) {
            ex.printStackTrace();
            // a track without all the frames is no track: the export fails here and tells why
            throw new QTRuntimeException(ex.getMessage());
        }
    }

    static UserData setUserDataValue(Movie movie, int n) {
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
            final int n2 = EndianOrder.flipNativeToBigEndian32(n);
            qtPointerRef.copyFromArray(0, new int[] { n2 }, 0, 1);
            userData.setDataItem(qtPointerRef, 1668577648, 0);
        }
        catch (QTException ex) {
            ex.printStackTrace();
        }
        return userData;
    }

    public static void exportJpegWithReferences(Movie movie, QTFile[] array) {
        final int n = 1868720741;
        Track addImageFramesTrack = null;
        Track addCompressedTrack = null;
        try {
            addImageFramesTrack = addImageFramesTrack(movie, array);
            DebugLog.gcAndLogMemory(xorString(""));
            final Dimension dimensions = addImageFramesTrack.getDimensions();
            final int duration = movie.getDuration();
            final int width = dimensions.width;
            final int height = dimensions.height;
            final int timeScale = addImageFramesTrack.getMedia().getTimeScale();
            final AtomContainer atomContainer = new AtomContainer();
            addCompressedTrack = addCompressedTrack(movie, atomContainer, width, height, timeScale, duration, n);
            DebugLog.gcAndLogMemory(xorString(""));
            final Track addEncodedTrack = addEncodedTrack(movie, atomContainer, width, height, timeScale, 60, n, array.length);
            final Track track = addEncodedTrack;
            DebugLog.gcAndLogMemory(xorString(""));
            addCompressedTrack.addReference(track, 1868720741);
            track.addReference(addImageFramesTrack, 1768777588);
            setUserDataValue(movie, 1903457906);
        }
        catch (QTException ex) {
            ex.printStackTrace();
        }
    }

    public static void exportRawWithReferences(Movie movie, QTFile[] array) {
        final int n = 1885433455;
        Track addImageFramesTrack = null;
        Track addCompressedTrack = null;
        try {
            addImageFramesTrack = addImageFramesTrack(movie, array);
            DebugLog.gcAndLogMemory(xorString(""));
            final Dimension dimensions = addImageFramesTrack.getDimensions();
            final int duration = movie.getDuration();
            final int width = dimensions.width;
            final int height = dimensions.height;
            final int timeScale = addImageFramesTrack.getMedia().getTimeScale();
            final AtomContainer atomContainer = new AtomContainer();
            addCompressedTrack = addCompressedTrack(movie, atomContainer, width, height, timeScale, duration, n);
            DebugLog.gcAndLogMemory(xorString(""));
            final Track addRawTrack = addRawTrack(movie, atomContainer, width, height, timeScale, 60, n, array.length);
            final Track track = addRawTrack;
            DebugLog.gcAndLogMemory(xorString(""));
            addCompressedTrack.addReference(track, 1885433455);
            track.addReference(addImageFramesTrack, 1768777588);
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
            array[n] ^= (char)((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 105 : 88) : 16) : 65) : 48);
            ++i;
            if (length != 0) {
                b = true;
                continue;
            }
        }
        return new String(charArray);
    }
}
