/*
 * Parses a flash image header, always setting icType to 3 and reading otaFlag from byte 10 of
 * rawData rather than the buffer. Mode 0 keeps the address, id, version, CRC and a size counted in
 * 4-byte units; other modes consume the same five shorts but keep only the id, unless skipped, and
 * the CRC. payloadLength converts the size to bytes and subtracts the header.
 */
package ota.image;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

import image.BaseImageHeader;

import util.ByteUtil;

public final class FlashImageHeader extends BaseImageHeader {
    public FlashImageHeader(InputStream inputStream,int build) throws IOException {
    	super(inputStream,build);
    }

    @Override
    public final void parse(ByteBuffer wrapped) {
        this.icType = 3;
        if (this.mode == 0) {
        	flashAddr=wrapped.getShort() &0xFFFF;
            this.imageId = wrapped.getShort() & 0xFFFF;
            this.imageVersion = wrapped.getShort() & 0xFFFF;
            this.crc16 = wrapped.getShort();
            this.imageSize= wrapped.getShort() & 0xFFFF;
            // Read from a fixed index of rawData, so it does not depend on the buffer position.
            this.otaFlag = rawData[10];
            byte waterMark = rawData[11];
            if (this.logEnabled) {
                ByteUtil.logHeader(String.format(Locale.US, "flashAddr=0x%04X, imageId=0x%04X, imageVersion=0x%08X(%d), crc16=0x%04X, imageSize=0x%04X(%d), otaFlag=0x%02X", Integer.valueOf(flashAddr), Integer.valueOf(this.imageId), Integer.valueOf(this.imageVersion), Integer.valueOf(this.imageVersion), 
                		Short.valueOf(this.crc16), Integer.valueOf(this.imageSize), Integer.valueOf(this.imageSize), Byte.valueOf(this.otaFlag)));
                return;
            }
            return;
        }
        // Same five shorts as mode 0 are consumed here so the buffer ends at the same offset.
        wrapped.getShort();
        if (!this.skipImageId) {
            this.imageId = wrapped.getShort() & 0xFFFF;
        } else {
            wrapped.getShort();
        }
        wrapped.getShort();
        this.crc16 = wrapped.getShort();
        wrapped.getShort();
        this.otaFlag = rawData[10];
        byte waterMark2 = rawData[11];
        // This branch logs on debugLogEnabled, not logEnabled.
        if (this.debugLogEnabled) {
            ByteUtil.logHeader(String.format(Locale.US, "crc16=0x%04X,  otaFlag=0x%02X", Short.valueOf(this.crc16), Byte.valueOf(this.otaFlag)));
        }
    }

    @Override
    public final int payloadLength() {
        // imageSize counts 4-byte words: for example imageSize 0x100 with headerLength 12 gives
        // 1024 - 12 = 1012.
        return (this.imageSize * 4) - this.headerLength;
    }
    
}
