/*
 * Decodes a GIF from an input stream by reading the whole stream into memory and passing it as a
 * ByteBuffer to the buffer decoder. handles decides whether this decoder applies: only when
 * animation is not disabled and the header check reports a GIF.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import engine.Resource;
import load.DecodeOptions;
import load.Transcoder;
import pool.ByteArrayStore;

public final class StreamGifDecoder implements Transcoder {
    public final List<ImageHeaderParser> parsers;
    public final Transcoder<ByteBuffer, GifImage> bufferDecoder;
    public final ByteArrayStore byteArrayPool;

    public StreamGifDecoder(ArrayList parsers, BufferGifDecoder bufferDecoder, ByteArrayStore byteArrayPool) {
        this.parsers = parsers;
        this.bufferDecoder = bufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        InputStream inputStream = (InputStream) source;
        StreamGifDecoder decoder = this;
        byte[] buffer = null;

        // The stream is copied in 16384-byte chunks; a 40000-byte stream takes reads of 16384,
        // 16384 and 7232 bytes before read returns -1.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        byte[] chunk = new byte[16384];
        int bytesRead;

        try {
            while (true) {
                bytesRead = inputStream.read(chunk);
                if (bytesRead == -1) break;
                baos.write(chunk, 0, bytesRead);
            }
            baos.flush();
            buffer = baos.toByteArray();
        } catch (IOException exception) {
            IOException ex = exception;
            // Level 5 is Log.WARN, and the warning is logged only when that level is enabled for
            // this tag. A read failure ends in a null result, not an exception.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", ex);
            }
            buffer = null;
        }

        // An empty stream yields an empty array, not null, so it still reaches the buffer decoder.
        if (buffer == null) {
            return null;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
            return decoder.bufferDecoder.decode(byteBuffer, width, height, options);
        }
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        StreamGifDecoder decoder = this;
        InputStream inputStream = (InputStream)source;

        // With animation disabled, the header is never inspected.
        if (!options.get(GifOptions.DISABLE_ANIMATION).booleanValue()) {
            List<ImageHeaderParser> parsers = decoder.parsers;
            ByteArrayStore byteArrayPool = decoder.byteArrayPool;

            if (ImageHeaderParserUtils.c(byteArrayPool, inputStream, parsers) == ImageHeaderParser.ImageType.GIF) {
                return true;
            }
        }

        return false;
    }
}
