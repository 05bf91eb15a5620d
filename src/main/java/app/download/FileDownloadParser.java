/*
 * Downloads an HTTP response body into a file and reports progress along the way. onParseResponse
 * creates the destination folder if it is missing, copies the response stream in 8 KB chunks, and
 * after each chunk posts a progress callback to mMainHandler. The folder and file name come from
 * the constructor or the two setters, so they must be set before parsing. It returns the written
 * File, or null if any step throws.
 */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.net.HttpResponse;

public abstract class FileDownloadParser extends ResponseParser {

    private String mDestFileDir;
    private String mdestFileName;

    /**
     * @param destFileDir  存放文件的文件夹路径。Eg: /sdcard/1/
     * @param destFileName 存放文件的文件名。Eg: xx.png
     */
    public FileDownloadParser(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mdestFileName = destFileName;

    }

    @Override
    public File onParseResponse(HttpResponse response) {
        InputStream inputStream = null;
        int len;
        long total;
        long current = 0; // 当前读取的文件大小
        FileOutputStream outputStream = null;
        File file = null;
        byte[] buf = new byte[8192];
        try {
            inputStream = response.inputStream;
            total = response.contentLength;
            File filedir = new File(mDestFileDir);
            if (!filedir.exists()) {
                filedir.mkdirs();
            }
            file = new File(filedir, mdestFileName);
            // FileOutputStream truncates an existing file of the same name rather than appending
            // to it.
            outputStream = new FileOutputStream(file);

            while ((len = inputStream.read(buf)) != -1) {
                current += len;
                outputStream.write(buf, 0, len);
                // current keeps changing in the loop, so setNext copies its value into each
                // runnable. For example, after two full chunks next is 16384, and with total 32768
                // onProgress gets 50.0. If total is 0, the float division gives Infinity or NaN
                // instead of throwing.
                mMainHandler.post(new Runnable() {
                    private long next;

                    Runnable setNext(long x) {
                        next = x;
                        return this;
                    }

                    public void run() {
                        onProgress(((float) next * 100 / total), total);
                    }
                }.setNext(current));
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return file;
    }

    /**
     * With this constructor both fields stay null until the setters run. A null folder makes new
     * File throw, so parsing returns null.
     */
    public FileDownloadParser() {
    }

    public void setMdestFileName(String mdestFileName) {
        this.mdestFileName = mdestFileName;
    }

    public void setmDestFileDir(String mDestFileDir) {
        this.mDestFileDir = mDestFileDir;
    }

}
