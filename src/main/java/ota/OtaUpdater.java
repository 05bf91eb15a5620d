/*
 * Starts firmware upgrades from a zip package. It unpacks the zip into its own directory, finds
 * the first .ufw file, points the shared OtaManager at it and starts the library's OTA with a
 * callback wrapper. Static flags track whether an upgrade is running or canceled, and reset clears
 * them together with the per-run fields.
 */
package ota;

import android.util.Log;

import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.util.FileUtil;
import com.jieli.jl_fatfs.utils.ZipUtil;

import java.io.File;
import java.util.UUID;

import upgrade.UpgradeWatcher;

public final class OtaUpdater {
    public static final UUID serviceUuid;
    public static final UUID characteristicUuid;
    public OtaCallback callback;
    public UpgradeWatcher watcher;
    public boolean started = false;
    public String fileName = "";
    public String filePath;

    static {
        serviceUuid = UUID.fromString("0000ae00-0000-1000-8000-00805F9B34FB");
        UUID.fromString("0000ae01-0000-1000-8000-00805F9B34FB");
        characteristicUuid = UUID.fromString("0000ae02-0000-1000-8000-00805F9B34FB");
    }

    public static boolean otaRunning;
    public static final class InstanceHolder {
        public static final OtaUpdater instance = new OtaUpdater();
    }
    public static boolean otaCanceled;

    /**
     * Depth-first search: a file counts only if its path ends in .ufw, and a directory returns the
     * first match among its entries in listFiles order, which is not guaranteed; null means
     * nothing matched or the path does not exist.
     */
    public static String findUfwFile(String dirPath) {
        String ufwFile = null;
        if (dirPath == null) {
            return null;
        } else {
            File file = new File(dirPath);
            if (!file.exists()) {
                return null;
            } else if (file.isFile()) {
                return dirPath.endsWith(".ufw") ? dirPath : null;
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null when the directory cannot be read, and that case is
                // treated as no match.
                if (files != null) {
                    for (File subFile : files) {
                        ufwFile = OtaUpdater.findUfwFile(subFile.getPath());
                        if (ufwFile != null) {
                            return ufwFile;
                        }
                    }
                }
                return ufwFile;
            } else {
                return ufwFile;
            }
        }
    }

    /**
     * Also clears the static running and canceled flags, so it affects state shared by every
     * OtaUpdater.
     */
    public final void reset() {
        otaRunning = false;
        otaCanceled = false;
        started = false;
        filePath = null;
        fileName = null;
    }

    public final void startOta(String zipPath, OtaCallback callback) {
        OtaManager otaManager = OtaManager.InstanceHolder.instance;
        // A call while the manager is already upgrading is ignored, and the callback is not
        // notified.
        if (otaManager.isOTA()) {
            return;
        }
        // Only paths ending in .zip are handled; any other path returns silently.
        if (zipPath.endsWith(".zip")) {
            // dirPath is everything before the last slash; for example, /sdcard/fw/pkg.zip gives
            // /sdcard/fw and fileName pkg.zip. A path without any slash makes lastIndexOf return
            // -1, and substring then throws outside the try.
            String dirPath = zipPath.substring(0, zipPath.lastIndexOf("/"));
            String fileName = zipPath.replace(new StringBuilder(dirPath).append(File.separator).toString(), "").trim();
            Log.d("i", "startOTA==================dirPath : " + dirPath);
            Log.d("i", "startOTA==================fileName : " + fileName);
            try {
                ZipUtil.unZipFolder(zipPath, dirPath);
                String ufwFilePath = findUfwFile(dirPath);
                Log.d("i", "==================unZipFolder : " + ufwFilePath);
                // A res.ori file in the unpack directory is deleted before the upgrade starts.
                File oriFile = new File(dirPath + "/res.ori");
                if (oriFile.exists()) {
                    FileUtil.deleteFile(oriFile);
                }
                // With no .ufw file, nothing more happens and the callback is never called.
                if (ufwFilePath != null) {
                    this.callback = callback;
                    otaManager.getBluetoothOption().setFirmwareFilePath(ufwFilePath);
                    // Each started upgrade registers a new OtaStatusCallback on the manager.
                    otaManager.registerBluetoothCallback(new OtaStatusCallback());
                    otaManager.startOTA(new BaseStringBuilder(callback, OtaUpdater.this, ufwFilePath));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public interface OtaCallback {

        void onPrepared(String filePath, String fileName);

        void onUpgradeStart();

        void onUpgradeSuccess();

        void onUpgradeFinish();

        void onUpgradeError(BaseError error);

        void onCancel();

        void onProgress(float progress);
    }

}
