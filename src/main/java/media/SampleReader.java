/*
 * Contract for a media sample source that takes a MediaExtractor, opens its input, reads into a
 * caller's byte buffer, skips by nanoseconds and closes.
 */
package media;

import android.media.MediaExtractor;

import java.io.FileNotFoundException;
import java.io.IOException;

public interface SampleReader {
    void setExtractor(MediaExtractor extractor) throws IOException;

    void openFile() throws FileNotFoundException;

    void open() throws IOException;

    int read(byte[] mMPEGFrameBuffer, int bufferSize) throws IOException;

    void skip(long nanoSeconds) throws IOException;

    void close();
}
