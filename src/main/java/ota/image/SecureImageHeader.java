/*
 * Parses a secure image header whose layout is the same 12 bytes in both modes: icType, secure
 * version, a skipped short, image id, CRC and a size int. Mode 0 keeps the secure version and,
 * when remaining is not positive, an adjusted size, and always logs; other modes keep icType, the
 * id unless skipped and the CRC, and log only when logEnabled.
 */
package ota.image;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

import image.BaseImageHeader;

import util.ByteUtil;

public final class SecureImageHeader extends BaseImageHeader {
    public SecureImageHeader(InputStream inputStream, int build) throws IOException {
        super(inputStream, build);
    }

    @Override
    public final void parse(ByteBuffer wrapped) {
        if (this.mode == 0) {
            this.icType = wrapped.get();
            this.secureVersion = wrapped.get();
            wrapped.getShort();
            this.imageId=wrapped.getShort() & 0xFFFF;
            this.crc16=wrapped.getShort();
            // When remaining is positive the size int is left unread and imageSize keeps its
            // earlier value.
            if (remaining <=0){
            	this.imageSize=wrapped.getInt();
                // A fixed 0x3f4 is added to the stored size, so a stored 0x1000 becomes 0x13F4.
                this.imageSize+= 0x3f4 ;
            }
            ByteUtil.logHeader(String.format(Locale.US, "icType=0x%02X, secure_version=0x%02x, otaFlag=0x%02x, imageId=0x%04x, imageVersion=0x%08X, crc16=0x%04x, imageSize=0x%08X(%d)",
            		this.icType, this.secureVersion, this.otaFlag,this.imageId, this.imageVersion, this.crc16, this.imageSize, this.imageSize));
            return;
        }
        this.icType = wrapped.get();
        wrapped.get();
        wrapped.getShort();
        if (!this.skipImageId) {
            this.imageId = wrapped.getShort() & 0xFFFF;
        } else {
            wrapped.getShort();
        }
        this.crc16 = wrapped.getShort();
        wrapped.getInt();
        if (this.logEnabled) {
            ByteUtil.logBinHeader(String.format(Locale.US, "binHeader: icType=0x%02X, otaFlag=0x%02X, crc16=0x%04X", Byte.valueOf(this.icType), Byte.valueOf(this.otaFlag), Short.valueOf(this.crc16)));
        }
    }

}
