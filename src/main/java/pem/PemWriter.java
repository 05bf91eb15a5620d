/*
 * Writes a PemObject as a CERTIFICATE block: the BEGIN line, a header section only when headers
 * exist, the data as base64 wrapped at 64 characters a line, then the END line. Output passes
 * through BufferedWriter, so the caller must flush or close the writer.
 */
package pem;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;

import codec.Base64Codec;
import codec.Base64Encoder;
import org.bouncycastle.util.encoders.EncoderException;
import org.bouncycastle.util.f_2;

public final class PemWriter extends BufferedWriter
{
    public final char[] buffer;

    public PemWriter(OutputStreamWriter writer)
    {
        super(writer);
        // The buffer length sets the line width of the base64 body.
        buffer = new char[64];
        final String lineSeparator = f_2.a;
    }

    public final void writeObject(PemObject pemObject) throws IOException
    {
        write("-----BEGIN CERTIFICATE-----");
        newLine();

        final List hList;
        // A header section, closed by a blank line, is written only when the list is non-empty.
        if (!(hList = pemObject.headers).isEmpty())
        {
            for (final Iterator i = hList.iterator(); i.hasNext();)
            {
                i.next();
                // 空属性的名称与值均为 null
                write((String) null);
                write(": ");
                write((String) null);
                newLine();
            }
            newLine();
        }

        final Base64Encoder encoder = Base64Codec.ENCODER;
        final byte[] oData = pemObject.data;
        final int length = oData.length;
        // Capacity is four output characters per three input bytes, rounded up: 10 bytes give (12
        // / 3) * 4 = 16.
        final ByteArrayOutputStream stream = new ByteArrayOutputStream((length + 2) / 3 * 4);
        try
        {
            encoder.encode(oData, 0, length, stream);
        }
        catch (Exception e)
        {
            // Any encoder failure is rethrown as EncoderException with the original as its cause.
            throw new EncoderException("exception encoding base64 string: " + e.getMessage(), e);
        }

        final byte[] buf = stream.toByteArray();
        char[] out;
        int i = 0;
        int j = 0;

        // 每行最多写出 buffer 长度（64）个字符
        for (; i < buf.length; i += j)
        {
            // Copies up to 64 base64 bytes as chars, stopping early at the end of the data; i then
            // advances by the count copied, so 100 characters become lines of 64 and 36, and empty
            // data writes only the BEGIN and END lines.
            for (j = 0; j != (out = buffer).length; j++)
            {
                if (i + j >= buf.length)
                    break;
                out[j] = (char) buf[i + j];
            }

            write(out, 0, j);
            newLine();
        }

        write("-----END CERTIFICATE-----");
        newLine();
    }
}
