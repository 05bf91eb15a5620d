// Stand-in for the evmero watch SDK data class G15QRCode.
package com.evmero.protocol.model;

public class G15QRCode {
    private int qrType;
    private byte[] qrContentBytes;
    private byte[] qrNameBytes;
    private byte[] qrGroupBytes;
    private byte[] qrNumberBytes;

    public int getQrContentByteLength() {
        return qrContentBytes.length;
    }

    public int getQrNameByteLength() {
        return qrNameBytes.length;
    }

    public int getQrGroupByteLength() {
        return qrGroupBytes.length;
    }

    public int getQrNumberByteLength() {
        return qrNumberBytes.length;
    }

    /** The command: 11 fixed bytes plus the four sections. */
    public int getQRCodeCmdByteLength() {
        return 11 + getQrContentByteLength() + getQrNameByteLength() + getQrGroupByteLength() + getQrNumberByteLength();
    }

    public int getQrType() {
        return qrType;
    }

    public byte[] getQrContentBytes() {
        return qrContentBytes;
    }

    public byte[] getQrNameBytes() {
        return qrNameBytes;
    }

    public byte[] getQrGroupBytes() {
        return qrGroupBytes;
    }

    public byte[] getQrNumberBytes() {
        return qrNumberBytes;
    }
}
