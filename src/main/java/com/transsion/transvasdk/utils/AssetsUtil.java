/*
 * Copies each top-level entry under the "vad" assets folder into targetDir, file by file, keeping
 * the names and overwriting existing files. I/O errors are printed rather than thrown, so the
 * caller cannot tell whether the copy succeeded.
 */
package com.transsion.transvasdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    /**
     * 将整个文件夹内容复制到某文件夹内
     */
    public static void copyFileFromAssets(Context context, File targetDir) {
        AssetManager assetManager = context.getAssets();
        InputStream is=null;
        FileOutputStream fos=null;
        try {
            // list returns bare names, so the "vad/" prefix has to be added back before each open.
            String[] files = assetManager.list("vad");
            if(files!=null) {
                // One 1 KB buffer is reused for every file.
                byte[] buffer = new byte[1024];
                int read = 0;
                for (String fileName : files) {
                    is = assetManager.open("vad/" + fileName);
                    File outFile=new File(targetDir, fileName);
                    // FileOutputStream truncates an existing file of the same name.
                    fos = new FileOutputStream(outFile);
                    while ((read = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, read);
                    }
                    fos.flush();
                    // Each stream is nulled after closing so the finally block does not close it a
                    // second time.
                    is.close();
                    is = null;
                    fos.close();
                    fos = null;
                }
            }
            // Logged even when list returned null and nothing was copied; skipped when an
            // IOException jumps to the catch.
            Log.d("AssetsUtil", "copy success!");
        } catch (IOException e) {
            // A failure ends the whole loop; files already copied stay, and the current file may
            // be left partly written.
            e.printStackTrace();
        } finally {
            // Closes whichever stream the failed iteration left open.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
