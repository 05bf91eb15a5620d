/*
 * Packs files and directory trees into a zip archive and unpacks an archive into a directory. zip
 * feeds each listed file to addToZip with an empty prefix, and addToZip walks directories
 * depth-first, building entry names from parent names. unzip creates each entry under the
 * destination and returns the paths it handled. Both directions stop at the first item that fails,
 * leaving earlier output in place.
 */
package app.retry;

import app.text.MathTextHelper;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    /**
     * Returns false only for a null file or when a child under it does; I/O errors are thrown.
     * With prefix "" and a directory logs holding a.txt, the child's entry becomes logs +
     * File.separator + a.txt.
     */
    public static boolean addToZip(File file, String fileTag, ZipOutputStream zipOutputStream) throws IOException {
        if (file == null) {
            return false;
        }
        StringBuilder stringBuilder = MathTextHelper.newBuilderFrom(fileTag);
        String str = !fileTag.isEmpty() ? File.separator : "";
        stringBuilder.append(str);
        stringBuilder.append(file.getName());
        String entryName = stringBuilder.toString();
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles gives null for an unreadable directory; both that case and an empty
            // directory are stored as one name ending in '/', so the directory still appears in
            // the archive.
            if (listFiles == null || listFiles.length <= 0) {
                ZipEntry zipEntry = new ZipEntry(entryName + '/');
                zipEntry.setComment(null);
                zipOutputStream.putNextEntry(zipEntry);
                zipOutputStream.closeEntry();
            } else {
                for (File child : listFiles) {
                    if (!addToZip(child, entryName, zipOutputStream)) {
                        return false;
                    }
                }
            }
        } else {
            // The input stream is closed by the try even if a write throws, but closeEntry is then
            // skipped and the exception propagates.
            try (InputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file))) {
                ZipEntry zipEntry = new ZipEntry(entryName);
                zipEntry.setComment(null);
                zipOutputStream.putNextEntry(zipEntry);
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = bufferedInputStream.read(buffer, 0, 8192);
                    if (read == -1) {
                        break;
                    }
                    zipOutputStream.write(buffer, 0, read);
                }
                zipOutputStream.closeEntry();
            }
        }
        return true;
    }

    /**
     * Returns the target File for each entry attempted, in archive order, including a failing one;
     * skipped entries are not listed.
     */
    public static ArrayList unzip(File file, File destDir) throws IOException {
        ArrayList files = new ArrayList();
        try (ZipFile zipFile = new ZipFile(file)) {
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                // Backslashes become slashes first, so the ../ check below also catches backslash
                // forms.
                String name = zipEntry.getName().replace("\\", "/");
                if (name.contains("../")) {
                    Log.e("ZipUtils", "entryName: " + name + " is dangerous!");
                    continue;
                }
                File target = new File(destDir, name);
                boolean created;
                // Added before creation is attempted, so when extraction stops, the failing target
                // is the list's last element.
                files.add(target);
                if (zipEntry.isDirectory()) {
                    // An existing directory counts as created; an existing file at the same path
                    // makes the entry fail.
                    if (target.exists()) {
                        created = target.isDirectory();
                    } else {
                        created = target.mkdirs();
                    }
                } else {
                    boolean ready;
                    // An existing regular file is accepted and then overwritten, since
                    // FileOutputStream truncates it; an existing directory at that path fails.
                    if (target.exists()) {
                        ready = target.isFile();
                    } else {
                        File parentFile = target.getParentFile();
                        if (parentFile == null) {
                            ready = false;
                        } else {
                            boolean parentReady;
                            if (parentFile.exists()) {
                                parentReady = parentFile.isDirectory();
                            } else {
                                parentReady = parentFile.mkdirs();
                            }
                            if (parentReady) {
                                try {
                                    // An IOException from createNewFile is printed and treated as
                                    // failure rather than thrown.
                                    ready = target.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ready = false;
                                }
                            } else {
                                ready = false;
                            }
                        }
                    }
                    if (ready) {
                        // An IOException while copying propagates out of unzip, and both streams
                        // and the ZipFile are closed on the way.
                        try (InputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                             OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(target))) {
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int read = bufferedInputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                bufferedOutputStream.write(buffer, 0, read);
                            }
                        }
                        created = true;
                    } else {
                        created = false;
                    }
                }
                // extraction stops at the first entry that could not be created
                if (!created) {
                    break;
                }
            }
        }
        return files;
    }

    /**
     * Each element must be a File and is stored at the archive root under its own name; two
     * elements with the same name make putNextEntry throw a ZipException.
     */
    public static void zip(ArrayList arrayList, File file) throws IOException {
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(file))) {
            Iterator it = arrayList.iterator();
            // stops at the first file that could not be added
            while (it.hasNext() && addToZip((File) it.next(), "", zipOutputStream)) {
            }
        }
    }
}
