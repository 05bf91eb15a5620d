/*
 * Callbacks for a transfer: a status byte, a code, and a named file with its FileTransfer.
 */
package app.transfer2;

import com.obrevo.protocol.utils.FileTransfer;

public interface FileTransferListener {
    void onStatusByte(byte b, int i);

    void onCode(int i);

    void onFile(String str, FileTransfer fileTransfer);
}
