/*
 * Parses a secure bin header in which the CRC comes first, then icType, secure version, a skipped
 * short, the image id and a skipped int. It logs on every call, printing imageVersion and
 * imageSize as they stood before parsing.
 */
package ota.image;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

import image.BaseImageHeader;

import util.ByteUtil;

public final class SecureBinHeader extends BaseImageHeader {
    public SecureBinHeader(InputStream inputStream, int build) throws IOException {
        super(inputStream, build);
    }

    @Override
    public final void parse(ByteBuffer wrapped) {
        this.crc16 = wrapped.getShort();
        this.icType = wrapped.get();
        this.secureVersion = wrapped.get();
        wrapped.getShort();
        if (!this.skipImageId) {
            this.imageId = wrapped.getShort() & 0xFFFF;
        } else {
            wrapped.getShort();
        }
        wrapped.getInt();
        ByteUtil.logHeader(String.format(Locale.US, "icType=0x%02X, secure_version=0x%02x,  imageId=0x%04x, imageVersion=0x%08X, crc16=0x%04x, imageSize=0x%08X(%d)",
        		this.icType,this.secureVersion, this.imageId, this.imageVersion, this.crc16, this.imageSize, this.imageSize));
    }
}
