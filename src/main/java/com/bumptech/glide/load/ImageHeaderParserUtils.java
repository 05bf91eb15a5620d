/*
 * Asks a list of header parsers, in order, for an image's orientation or type, and returns the
 * first answer that is not the no-result value (-1 or ImageType.UNKNOWN). The stream versions mark
 * the stream once and reset it after every parser, so each parser reads from the same start. The
 * ByteBuffer version runs m5.a_2.c on the buffer after each parser instead. A null source or an
 * empty parser list returns the no-result value.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import u4.b_2;

public final class ImageHeaderParserUtils {
    public static int getOrientation(
            b_2 byteArrayPool,
            InputStream is,
            List<ImageHeaderParser> parsers)
            throws IOException {
        if (is == null) {
            return -1;
        }
        // Streams that cannot mark are wrapped so the mark and reset below work; the parsers then
        // read the wrapper, not the caller's stream.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // 5 * 1024 * 1024 = 5,242,880 bytes, so a parser may read that far and still be rewound by
        // reset.
        final int MARK_LIMIT = 5 * 1024 * 1024;
        is.mark(MARK_LIMIT);
        int orientation = -1;
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Reset runs even if a parser throws; the exception then propagates and the
                // remaining parsers are not tried.
                is.reset();
            }
            if (orientation != -1) {
                break;
            }
        }
        return orientation;
    }

    public static ImageType b(List<ImageHeaderParser> parsers, ByteBuffer buffer)
            throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageType imageType = parser.getType(buffer);
                if (imageType != ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                // Runs after each parser, whether it returned a type, found none or threw.
                m5.a_2.c(buffer);
            }
        }

        return ImageType.UNKNOWN;
    }

    public static ImageType c(b_2 byteArrayPool,
                                  InputStream is, List<ImageHeaderParser> parsers)
            throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        final int MARK_LIMIT = 5 * 1024 * 1024;
        is.mark(MARK_LIMIT);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageType imageType = parser.getType(is);
                if (imageType != ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                is.reset();
            }
        }

        return ImageType.UNKNOWN;
    }
}
