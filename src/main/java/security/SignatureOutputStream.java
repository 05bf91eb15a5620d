/*
 * Adapts a java.security.Signature to the OutputStream API, so every byte written to the stream is
 * passed to the signature's update, for signing or verifying data produced by stream-writing code.
 * A SignatureException, such as one thrown by a Signature that was never initialized, is rethrown
 * as an IOException carrying only its message.
 */
package security;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

public final class SignatureOutputStream extends OutputStream {
    public final Signature signature;

    @Override
    public final void write(int b) throws IOException {
        try {
            this.signature.update((byte) b);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public final void write(byte[] b) throws IOException {
        try {
            this.signature.update(b);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        try {
            this.signature.update(b, off, len);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage());
        }
    }

    public SignatureOutputStream(Signature signature) {
        this.signature = signature;
    }
}
