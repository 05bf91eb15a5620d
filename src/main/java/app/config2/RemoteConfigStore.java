/*
 * Keeps one config string in a file named remote_config.cfg, written and read through
 * EncryptedFileIo with the byte array held in key. setSubDirectory must run before saveConfig or
 * readConfig, since both return early while dirPath is empty. ensureDirectory creates the
 * directory once and caches success in dirReady. When a write fails, a bufferSave event is
 * reported. When a read fails, a bufferRead event with the exception name, a hash of the key and
 * the file length is reported, and the file is passed to CorruptFileHandler.
 */
package app.config2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.ga.anateh;

import analytics.AnalyticsTracker;
import analytics.Scheduler;

import java.io.File;

import app.fileio.EncryptedFileIo;
import app.hash.KeyHasher;
import app.support.CorruptFileHandler;
import logging.ErrorLogger;

/**
 * Persists remote config blobs to the app files directory.
 */
public final class RemoteConfigStore {

    public static volatile RemoteConfigStore instance;

    public String filePath; // full file path
    public String dirPath;  // directory
    public boolean dirReady;
    public byte[] key;

    /**
     * Optional isolation under the files dir; falls back to the files dir itself.
     */
    public final void setSubDirectory(String subDir) {
        // An empty or null name leaves dirPath and filePath unchanged, so a store that was never
        // configured stays that way.
        if (TextUtils.isEmpty(subDir)) return;
        dirPath = AnalyticsTracker.context.getFilesDir() + File.separator + subDir;
        // If the subdirectory cannot be created, storage falls back to the files directory itself;
        // dirReady is still false then, so the next ensureDirectory checks the fallback path.
        if (!ensureDirectory()) {
            dirPath = AnalyticsTracker.context.getFilesDir().getPath();
        }
        filePath = dirPath + File.separator + "remote_config.cfg";
    }

    public final boolean ensureDirectory() {
        // Only a true result is cached; after a failed mkdirs or an exception, each call tries
        // again.
        if (!dirReady) {
            File d = new File(dirPath);
            try {
                if (!d.exists()) {
                    dirReady = d.mkdirs();
                } else {
                    dirReady = true;
                }
            } catch (Exception e) {
                ErrorLogger.i(Log.getStackTraceString(e));
            }
        }
        return dirReady;
    }

    public final void saveConfig(String data) {
        if (TextUtils.isEmpty(dirPath)) return;
        if (ensureDirectory()) {
            File config = new File(filePath);
            try {
                EncryptedFileIo.write(config, data, key);
            } catch (Exception ex) {
                anateh event = new anateh("bufferSave", ex);
                Scheduler.reporter.report(event);
            	try {
	                // A directory sitting at the file path is removed through CorruptFileHandler;
	                // a failed write to a plain file leaves the file in place.
	                if(config.isDirectory()) {
						CorruptFileHandler.removeFile(AnalyticsTracker.context, filePath);
	                }
                	} catch (Exception e) {
	                	ex.printStackTrace();
            	}
            }
        }
    }

    public final String readConfig() {
        if (TextUtils.isEmpty(dirPath)) return null;
        if (ensureDirectory()) {
            File config = new File(filePath);
            try {
                return EncryptedFileIo.read(config, key);
            } catch (Exception ex) {
                try {
        	        Bundle bundle = new Bundle();
        	        bundle.putString("e", ex.getClass().getSimpleName());
        	        bundle.putString("pwd", KeyHasher.hashKey(key));
        	        bundle.putLong("len", config.length());
        	        anateh event = new anateh("bufferRead", bundle);
        	        Scheduler.reporter.report(event);
	                CorruptFileHandler.handleBadFile(AnalyticsTracker.context, config);
                } catch (Exception e) {
                	ex.printStackTrace();
                }
                // Any read failure yields null, the same as an unconfigured store, so callers
                // cannot tell the two apart.
                return null;
            }
        }
        return null;
    }
}
