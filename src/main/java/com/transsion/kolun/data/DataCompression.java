/*
 * Packs a byte array into an in-memory ZIP archive holding one entry named "zip", and unpacks the
 * first entry of such an archive back into bytes, so unZip(zip(x)) returns x. Null input to zip
 * returns null.
 */
package com.transsion.kolun.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class DataCompression {
    public static final String ZIP_ENTRY_ZIP = "zip";

    public static byte[] zip(byte[] data) throws Exception {
        if (data == null)
            return null;

        byte[] result;
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            ZipOutputStream zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            ZipEntry zipEntry = new ZipEntry(ZIP_ENTRY_ZIP);
            zipEntry.setSize(data.length);
            zipOutputStream.putNextEntry(zipEntry);
            zipOutputStream.write(data);
            zipOutputStream.closeEntry();
            // Closing the zip stream writes the archive's central directory; taking the buffer
            // before this would give an incomplete archive.
            zipOutputStream.close();
            result = byteArrayOutputStream.toByteArray();
        }
        return result;
    }

    public static byte[] unZip(byte[] data) throws Exception {
        byte[] result = null;
        try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data)) {
            ZipInputStream zipInputStream = new ZipInputStream(byteArrayInputStream);
            // Only the first entry is read, and an archive with no entry gives null. A null data
            // array fails with a NullPointerException in the ByteArrayInputStream constructor
            // rather than returning null as zip does.
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            if (zipEntry != null) {
                byte[] zipBuffer = new byte[1024];
                int readLength;
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                    // Copies the entry in 1024-byte chunks until read returns -1 at the end of
                    // that entry.
                    while ((readLength = zipInputStream.read(zipBuffer, 0, zipBuffer.length)) != -1) {
                        byteArrayOutputStream.write(zipBuffer, 0, readLength);
                    }
                    result = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.flush();
                }
            }
            zipInputStream.close();
        }
        return result;
    }
}
