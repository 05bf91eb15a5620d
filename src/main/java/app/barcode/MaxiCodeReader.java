/*
 * Decodes a MaxiCode symbol from a binarized image that is hinted as a pure barcode. It takes the
 * bounding box of all dark pixels as the symbol, samples a 30-by-33 module grid from it, and packs
 * the modules into 144 six-bit codewords using the bit-position table in CodewordTables.
 * Reed-Solomon correction runs on the primary message first, and then on the secondary message in
 * two passes sized by the mode read from the first codeword. ByteUtil turns the corrected bytes
 * into text, and for modes 2 and 3 postcode, country and service fields are inserted into that
 * text.
 */
package app.barcode;

import app.codec.ByteUtil;
import binarizer.BitMatrix;
import app.decoder.ReedSolomonDecoder;
import app.tables.CodewordTables;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class MaxiCodeReader implements Reader {

    /**
     * Shared empty array returned as the result points, since this path locates no finder
     * patterns.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * One decoder instance is reused for every error-correction pass of every decode call.
     */
    public final ReedSolomonDecoder decoder = new ReedSolomonDecoder();

    @Override // com.google.zxing.Reader
    public final Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Passing no hints means the overload below always throws NotFoundException, because it
        // requires the PURE_BARCODE hint.
        return decode(image, null);
    }

    @Override // com.google.zxing.Reader
    public final void reset() {
    }

    @Override // com.google.zxing.Reader
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        int[] rectangle;
        int length;
        // The symbol is assumed to fill the bounding box of dark pixels with no rotation or skew,
        // so nothing is attempted without the PURE_BARCODE hint.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix matrix = image.getBlackMatrix();
        // left starts at the width and right at -1, so any set bit moves them; if no bit is set,
        // right stays below left and the check further down rejects the image.
        int left = matrix.width;
        int right = -1;
        int matrixHeight = matrix.height;
        int bottom = -1;
        int y = 0;
        int top = matrixHeight;
        // Find the bounding rectangle of all set bits
        while (y < matrixHeight) {
            int[] bits = matrix.bits;
            for (int word = 0; word < matrix.rowSize; word++) {
                // Each row spans rowSize 32-bit words, and bit b of word w is column w*32+b.
                int wordBits = bits[(matrix.rowSize * y) + word];
                if (wordBits != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    // The lowest bit is searched only when this word could improve left; shifting
                    // left by 31-bit keeps bits 0..bit, so the loop stops at the lowest set bit,
                    // e.g. bit 3 for wordBits 0b1000.
                    int wordStart = word << 5;
                    if (wordStart < left) {
                        int bit = 0;
                        while ((wordBits << (31 - bit)) == 0) {
                            bit++;
                        }
                        int firstX = wordStart + bit;
                        if (firstX < left) {
                            left = firstX;
                        }
                    }
                    // Shifting right by bit keeps bits bit..31, so the loop stops at the highest
                    // set bit; both loops end because wordBits is nonzero here.
                    if (wordStart + 31 > right) {
                        int bit = 31;
                        while (wordBits >>> bit == 0) {
                            bit--;
                        }
                        int lastX = wordStart + bit;
                        if (lastX > right) {
                            right = lastX;
                        }
                    }
                }
            }
            y++;
        }
        // rectangle holds x, y, width and height, and is null when no dark pixel was found.
        if (right >= left && bottom >= top) {
            int rectHeight = (bottom - top) + 1;
            rectangle = new int[]{left, top, (right - left) + 1, rectHeight};
        } else {
            rectangle = null;
        }
        if (rectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int rectLeft = rectangle[0];
        int rectTop = rectangle[1];
        int rectWidth = rectangle[2];
        int rectHeight = rectangle[3];
        // All 30 columns fit in one 32-bit word, so rowWords is 1 and each sampled row is a single
        // int.
        int rowWords = (30 + 31) / 32;
        int[] sampled = new int[rowWords * 33];
        // Sample the 30x33 grid; odd rows are shifted by half a module
        for (int row = 0; row < 33; row++) {
            // Each row samples its module centre at (row*h + h/2)/33; with rectHeight 66, row 0
            // samples y=1 and row 1 samples y=3.
            int sampleY = ((row * rectHeight) + (rectHeight / 2)) / 33;
            for (int column = 0; column < 30; column++) {
                // A column centre is (c*w + w/2)/30, and odd rows add w/2 for the half-module
                // shift; with width 60, column 0 samples x=1 on even rows and x=2 on odd rows.
                if (matrix.get(rectLeft + ((((column * rectWidth) + (rectWidth / 2)) + (((row & 1) * rectWidth) / 2)) / 30), rectTop + sampleY)) {
                    int index = (row * rowWords) + (column / 32);
                    sampled[index] = (1 << (column & 0x1f)) | sampled[index];
                }
            }
        }
        ReedSolomonDecoder reedSolomonDecoder = this.decoder;
        // bitNumbers gives each module's bit index in the stream of 144 six-bit codewords, and a
        // negative entry marks a module that carries no data.
        byte[] codewords = new byte[144];
        for (int row = 0; row < 33; row++) {
            int[] bitNumbers = CodewordTables.bitNumbers[row];
            for (int column = 0; column < 30; column++) {
                int bitNumber = bitNumbers[column];
                if (bitNumber >= 0 && ((sampled[(row * rowWords) + (column / 32)] >>> (column & 0x1f)) & 1) != 0) {
                    int index = bitNumber / 6;
                    // The first bit of each six-bit group is its most significant, e.g. bitNumber
                    // 7 sets 1<<4 in codeword 1.
                    codewords[index] = (byte) ((1 << (5 - (bitNumber % 6))) | codewords[index]);
                }
            }
        }
        // The primary message is corrected before its low four bits are read as the mode, so a
        // damaged mode value can be repaired first.
        reedSolomonDecoder.correctErrors(0, 10, 10, 0, codewords);
        int mode = codewords[0] & 15;
        // Modes 2, 3 and 4 give 94 data bytes and mode 5 gives 78; any other mode value is
        // rejected as a format error.
        if (mode == 2 || mode == 3 || mode == 4) {
            length = 94;
            reedSolomonDecoder.correctErrors(20, 84, 40, 1, codewords);
            reedSolomonDecoder.correctErrors(20, 84, 40, 2, codewords);
        } else if (mode == 5) {
            length = 78;
            reedSolomonDecoder.correctErrors(20, 68, 56, 1, codewords);
            reedSolomonDecoder.correctErrors(20, 68, 56, 2, codewords);
        } else {
            throw FormatException.getFormatInstance();
        }
        // data keeps the first 10 codewords and then the secondary codewords from index 20,
        // skipping 10 to 19; in mode 4 that is 10 + 84 = 94 bytes.
        byte[] data = new byte[length];
        System.arraycopy(codewords, 0, data, 0, 10);
        System.arraycopy(codewords, 20, data, 10, length - 10);
        StringBuilder sb = new StringBuilder(144);
        // For modes 4 and 5 the whole text is decoded from data[1] onward.
        if (mode != 2 && mode != 3) {
            if (mode == 4) {
                sb.append(ByteUtil.getMessage(1, 93, data));
            } else if (mode == 5) {
                sb.append(ByteUtil.getMessage(1, 77, data));
            }
        } else {
            String postcode;
            if (mode == 2) {
                // The postcode length is assembled by getInt from six listed bit positions; a
                // length above ten cannot be cut from the ten-zero pattern, so it is rejected.
                int postcodeLength = ByteUtil.getInt(data, new byte[]{39, 40, 41, 42, 31, 32});
                if (postcodeLength > 10) {
                    throw FormatException.getFormatInstance();
                }
                // The pattern has one zero per digit, so the value is left-padded to that length,
                // e.g. length 5 and value 1234 give 01234.
                postcode = new DecimalFormat("0000000000".substring(0, postcodeLength)).format(ByteUtil.getInt(data, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2}));
            } else {
                // A mode 3 postcode is six characters, each a six-bit index into the first
                // character set.
                char[] postcodeChars = new char[6];
                postcodeChars[0] = ByteUtil.characterSets[0].charAt(ByteUtil.getInt(data, new byte[]{39, 40, 41, 42, 31, 32}));
                postcodeChars[1] = ByteUtil.characterSets[0].charAt(ByteUtil.getInt(data, new byte[]{33, 34, 35, 36, 25, 26}));
                postcodeChars[2] = ByteUtil.characterSets[0].charAt(ByteUtil.getInt(data, new byte[]{27, 28, 29, 30, 19, 20}));
                postcodeChars[3] = ByteUtil.characterSets[0].charAt(ByteUtil.getInt(data, new byte[]{21, 22, 23, 24, 13, 14}));
                postcodeChars[4] = ByteUtil.characterSets[0].charAt(ByteUtil.getInt(data, new byte[]{15, 16, 17, 18, 7, 8}));
                postcodeChars[5] = ByteUtil.characterSets[0].charAt(ByteUtil.getInt(data, new byte[]{9, 10, 11, 12, 1, 2}));
                postcode = String.valueOf(postcodeChars);
            }
            // Country and service are padded to three digits, e.g. 7 becomes 007.
            NumberFormat decimalFormat = new DecimalFormat("000");
            String country = decimalFormat.format(ByteUtil.getInt(data, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
            String service = decimalFormat.format(ByteUtil.getInt(data, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
            // Text from the secondary message starts at data[10], after the structured fields.
            sb.append(ByteUtil.getMessage(10, 84, data));
            // If the text opens with the seven-character header shown, the fields go in at index
            // 9, two characters past it; otherwise they lead the text, and each field ends with
            // char 29.
            if (sb.toString().startsWith("[)>\u001e01\u001d")) {
                sb.insert(9, postcode + (char) 29 + country + (char) 29 + service + (char) 29);
            } else {
                sb.insert(0, postcode + (char) 29 + country + (char) 29 + service + (char) 29);
            }
        }
        String text = sb.toString();
        // The mode number is reported as the error-correction level metadata.
        String ecLevel = String.valueOf(mode);
        Result result = new Result(text, data, NO_POINTS, BarcodeFormat.MAXICODE);
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
