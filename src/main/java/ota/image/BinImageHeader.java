/*
 * Reads a bin image header from a ByteBuffer into fields inherited from BaseImageHeader. In mode 0
 * it keeps icType, otaFlag, imageId, imageVersion and crc16, and reads imageSize only when
 * remaining is not positive; in other modes it walks the same layout but keeps fewer fields.
 */
package ota.image;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

import image.BaseImageHeader;

import util.ByteUtil;

public final class BinImageHeader extends BaseImageHeader {
    public BinImageHeader(InputStream inputStream,int build) throws IOException {
    	super(inputStream,build);
    }

    @Override
    public final void parse(ByteBuffer wrapped) {
        if (this.mode == 0) {
            this.icType = wrapped.get();
            this.otaFlag = wrapped.get();
            // Masking turns the signed short into 0 to 65535, so a stored 0xFFFF becomes 65535
            // rather than -1.
            this.imageId =  wrapped.getShort() & 0xFFFF;
            this.imageVersion = wrapped.getShort() & 0xFFFF;
            this.crc16 = wrapped.getShort();
            // When remaining is positive the size field is not read and imageSize keeps its
            // earlier value.
            if (remaining <= 0) {
                this.imageSize = wrapped.getInt();
            }
            if (this.logEnabled) {
                ByteUtil.logBinHeader(String.format(Locale.US, "binHeader: icType=0x%02X, otaFlag=0x%02X, imageId=0x%04X, imageVersion=0x%08X, crc16=0x%04X, imageSize(exclude image header)=0x%08X(%d)", Byte.valueOf(this.icType), Byte.valueOf(this.otaFlag), Integer.valueOf(this.imageId), Integer.valueOf(this.imageVersion), 
						Short.valueOf(this.crc16), Integer.valueOf(this.imageSize), Integer.valueOf(this.imageSize)));
                return;
            }
            return;
        }
        this.icType = wrapped.get();
        this.otaFlag = wrapped.get();
        if (!this.skipImageId) {
            this.imageId = wrapped.getShort() & 0xFFFF;
        } else {
            // Consumed even when skipped so the following reads stay at the right offsets.
            wrapped.getShort();
        }
        wrapped.getShort();
        this.crc16 = wrapped.getShort();
        wrapped.getInt();
        if (this.logEnabled) {
            ByteUtil.logBinHeader(String.format(Locale.US, "binHeader: icType=0x%02X, otaFlag=0x%02X, crc16=0x%04X", Byte.valueOf(this.icType), Byte.valueOf(this.otaFlag), Short.valueOf(this.crc16)));
        }
    }
}
