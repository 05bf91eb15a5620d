/*
 * Checks a version server for new firmware and optionally fetches it. checkVersion builds request
 * parameters, then on a new thread calls "Version/GetVersionForSport" and parses the "Version3"
 * JSON object into an OadFileBean. It compares that version with the configured device version and
 * passes result runnables with numeric codes to a(...). For a newer version with auto-download on,
 * the firmware file goes under the external files directory's vpsdk folder. isFileMd5Match checks
 * that file's MD5, and on a match it starts an OadConnector. Which constructor was used decides
 * which of the two listeners is non-null, and that in turn decides which results are posted.
 */
package app.device5;

import android.content.Context;
import android.text.TextUtils;

import encoding.HexChars;
import com.evmero.protocol.listener.oad.OnGetOadVersionListener;
import com.evmero.protocol.listener.oad.OnUpdateCheckListener;
import com.evmero.protocol.model.OadFileBean;
import com.evmero.protocol.model.settings.OadSetting;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import account.request.DispatchRunnable;
import app.ble4.OadInfoTask;
import app.format.WatchDialLayoutListener;
import app.text.MathTextHelper;
import http.HttpClient;
import tasks.PathDispatchRunnable;

/**
 * Composite checker for OAD firmware version + md5 verification + autoupdate logic.
 */
public final class OadVersionChecker extends com.evmero.protocol.a_2 {

    public final Context context;
    public final OadSetting setting;
    public OnGetOadVersionListener versionListener = null;
    public OnUpdateCheckListener updateListener = null;
    /**
     * This field is static, so every checker shares it and the most recent checkVersion call sets
     * it. It stays "" until checkVersion runs.
     */
    public static String oadDir = "";

    /**
     * Leaves updateListener null, so only the versionListener results are posted.
     */
    public OadVersionChecker(Context context, OadSetting setting,
                      OnGetOadVersionListener versionListener) {
        this.context = context;
        this.setting = setting;
        this.versionListener = versionListener;
    }

    /**
     * Leaves versionListener null, so only the update-check results are posted; this includes the
     * auto-download path and the OAD start in isFileMd5Match.
     */
    public OadVersionChecker(Context context, OadSetting setting,
                      OnUpdateCheckListener updateListener) {
        this.context = context;
        this.setting = setting;
        this.updateListener = updateListener;
    }

    /**
     * Parses the string as a float and truncates it: "2.7" gives 2. Null or "" gives 0 without
     * parsing. A non-numeric string prints its stack trace and also gives 0.
     */
    public static int parseVersionFloor(String version) {
        if (isNotEmptyString(version)) {
            try {
                return (int) java.lang.Float.valueOf(version).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public static boolean isNotEmptyString(String s) {
        // A string that holds only whitespace counts as non-empty.
        return s != null && !s.equals("");
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix check. Appending the
     * separator keeps a sibling such as ".../vpsdk2/x" from matching base ".../vpsdk". Any
     * IOException returns false, and then no download takes place.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Drops the dots and parses what is left: "1.0.5" becomes "105", which gives 105. Likewise
     * "1.10" gives 110, which is greater than the 19 from "1.9". The version must not be null,
     * because split is called on it directly.
     */
    public static int parseVersionCode(String version) {
        String[] parts = version.split("\\.");
        String all = "";
        for (int i = 0; i < parts.length; i++) {
            all = MathTextHelper.newBuilderFrom(all).append(parts[i]).toString();
        }
        return parseVersionFloor(all);
    }

    public final void checkVersion() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.context.getExternalFilesDir(null));
        String sep = File.separator;
        oadDir = MathTextHelper.appendThreeStrings(builder, sep, "vpsdk", sep);

        // The parameters are filled on the caller's thread before the worker starts. The worker
        // reads them only through the final map.
        final HashMap<String, String> params = new HashMap<>();
        params.put("type", "android");
        params.put("devicetype",
                String.valueOf(this.setting.getDeviceNumber()));
        params.put("testVersion",
                this.setting.getDeviceTestVersion());

        // Each call starts its own thread, and nothing stops two checks from running at once.
        // Results leave this thread only through a(...) or the download call.
        new Thread(new Runnable() {

            @Override
            public final void run() {
                String deviceVersion = OadVersionChecker.this.setting.getDeviceVersion();
                OadSetting localSetting = OadVersionChecker.this.setting;
                boolean debug = localSetting.isDebug();
                String hostUrl = localSetting.getHostUrl();

                StringBuilder dirBuilder = new StringBuilder();
                dirBuilder.append(OadVersionChecker.this.context.getExternalFilesDir(null));
                String sep = File.separator;
                OadVersionChecker.oadDir = MathTextHelper.appendThreeStrings(
                        dirBuilder, sep, "vpsdk", sep);

                // Debug mode takes priority over hostUrl. A non-empty hostUrl gets "/api/"
                // appended; otherwise the default HttpClient is used.
                HttpClient client;
                if (debug) {
                    client = new HttpClient(true);
                } else if (!TextUtils.isEmpty(hostUrl)) {
                    client = new HttpClient(WatchDialLayoutListener.concat2(hostUrl, "/api/"));
                } else {
                    client = new HttpClient();
                }

                String resp = client.request("Version/GetVersionForSport", (Map) params);
                OadFileBean bean = new OadFileBean();
                // All six getString calls run before any setter. Any missing key therefore throws
                // before the bean is filled, which leaves ready false.
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    JSONObject version3 = jsonObject.getJSONObject("Version3");
                    String deviceType = version3.getString("DeviceType");
                    String newVersion = version3.getString("NewVersion");
                    String newMd5 = version3.getString("NewMD5");
                    String newUrl = version3.getString("NewUrl");
                    String newSize = version3.getString("NewSize");
                    String des = version3.getString("Des");
                    bean.setDeviceNumber(deviceType);
                    bean.setDeviceVersion(newVersion);
                    bean.setMd5(newMd5);
                    bean.setDownUrl(newUrl);
                    bean.setSize(newSize);
                    bean.setDes(des);
                    bean.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Des is not required, but the other five fields must all be non-empty before the
                // response counts as usable.
                boolean ready =
                        OadVersionChecker.isNotEmptyString(bean.getDeviceNumber()) &&
                        OadVersionChecker.isNotEmptyString(bean.getDownUrl()) &&
                        OadVersionChecker.isNotEmptyString(bean.getDeviceVersion()) &&
                        OadVersionChecker.isNotEmptyString(bean.getSize()) &&
                        OadVersionChecker.isNotEmptyString(bean.getMd5());

                OnGetOadVersionListener versionCb = OadVersionChecker.this.versionListener;
                OnUpdateCheckListener updateCb = OadVersionChecker.this.updateListener;

                if (ready) {
                    String newVersion = bean.getDeviceVersion();
                    // Both sides go through parseVersionCode. For example, server "1.0.5" against
                    // device "1.0.4" compares 105 > 104, so newer is true.
                    boolean newer =
                            OadVersionChecker.parseVersionCode(newVersion) >
                            OadVersionChecker.parseVersionCode(deviceVersion);

                    // The update listener always gets code 23 with the bean first, before any
                    // later result.
                    if (updateCb != null) {
                        OadVersionChecker.this.a(new androidx.room.PayloadDispatchRunnable(
                                OadVersionChecker.this, 23, bean));
                    }
                    if (versionCb != null) {
                        OadVersionChecker.this.a(new OadInfoTask(
                                OadVersionChecker.this, bean, newer));
                    }

                    // If the version is not newer, or there is no update listener, the update
                    // listener gets CheckFailRunnable(0) and the version listener gets an
                    // OadInfoNotifier. Otherwise the firmware is either downloaded automatically
                    // or reported with code 21.
                    if (!newer || updateCb == null) {
                        if (updateCb != null) {
                            OadVersionChecker.this.a(new CheckFailRunnable(
                                    OadVersionChecker.this, 0));
                        }
                        if (versionCb != null) {
                            OadVersionChecker.this.a(new OadInfoNotifier(
                                    OadVersionChecker.this, bean, newer));
                        }
                    } else if (localSetting.isAutoDownload()) {
                        // The file extension is taken from the last dot-separated part of the URL,
                        // so ".../fw.bin" gives "bin". A null or empty URL, or one with no dot,
                        // keeps "zip".
                        String downUrl = bean.getDownUrl();
                        String fileType = "zip";
                        if (downUrl != null) {
                            if (downUrl.length() > 0) {
                                String[] segs = downUrl.split("\\.");
                                if (segs != null && segs.length > 1) {
                                    fileType = segs[segs.length - 1];
                                }
                            }
                        }
                        StringBuilder finalBuilder = new StringBuilder();
                        finalBuilder.append(OadVersionChecker.oadDir);
                        finalBuilder.append(bean.getDeviceNumber());
                        finalBuilder.append("_");
                        finalBuilder.append(bean.getDeviceVersion());
                        finalBuilder.append(".");
                        finalBuilder.append(fileType);
                        // The path follows oadDir + deviceNumber + "_" + version + "." + type. For
                        // example, device 12 at version 1.0.5 gives ".../vpsdk/12_1.0.5.bin".
                        String localPath = finalBuilder.toString();
                        String md5 = bean.getMd5();
                        // Download only when no verified copy is already on disk
                        if (OadVersionChecker.isInsideDir(OadVersionChecker.oadDir, localPath)
                                && !OadVersionChecker.this.isFileMd5Match(localPath, md5)) {
                            String url = bean.getDownUrl();
                            FirmwareDownloadListener downloadListener =
                                    new FirmwareDownloadListener(
                                            OadVersionChecker.this, localPath, md5);
                            // An IOException from starting the download is only printed; no
                            // failure runnable is posted for it here.
                            try {
                                HttpClient.download(url, localPath, downloadListener);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // With auto-download off, a newer version goes to the listener as code 21
                        // together with the bean.
                        OadVersionChecker.this.a(new DispatchRunnable(
                                OadVersionChecker.this, 21, bean));
                    }
                } else {
                    // An unusable response gives code 17 to the update listener and code 18 to the
                    // version listener.
                    if (updateCb != null) {
                        OadVersionChecker.this.a(new androidx.appcompat.widget.DeviceTaskRunnable(OadVersionChecker.this, 17));
                    }
                    if (versionCb != null) {
                        OadVersionChecker.this.a(new androidx.activity.DeviceNotifyRunnable(OadVersionChecker.this, 18));
                    }
                }
            }
        }).start();
    }

    public final boolean isFileMd5Match(String path, String expectedMd5) {
        // mkdir creates only the last directory level. Creating the directory here makes sure it
        // exists before a later download writes into it.
        File dir = new File(oadDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(path);
        boolean exists = file.exists();
        OnUpdateCheckListener listener = this.updateListener;
        boolean matched = false;
        if (exists) {
            String md5 = null;
            try {
                byte[] buf = new byte[1024];
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // The file is hashed in 1 KB chunks, and try-with-resources closes the stream even
                // when a read fails. Any exception leaves md5 null, and the file then counts as a
                // mismatch.
                try (InputStream is = new FileInputStream(path)) {
                    while (true) {
                        int read = is.read(buf);
                        // read returns -1 at end of file; 0 is possible only for a zero-length
                        // buffer.
                        if (read <= 0) break;
                        digest.update(buf, 0, read);
                    }
                }
                byte[] bytes = digest.digest();
                StringBuilder hex = new StringBuilder(bytes.length * 2);
                for (byte b : bytes) {
                    // Masking with 0xF0 before the shift prevents sign extension. A byte of -1
                    // becomes 0xFF, giving index 15 for both hex digits, high nibble first.
                    hex.append(HexChars.DIGITS[(b & 0xF0) >>> 4]);
                    hex.append(HexChars.DIGITS[b & 0x0F]);
                }
                md5 = hex.toString();
            } catch (Exception ignored) {
            }
            // The comparison ignores case on both sides, so an uppercase MD5 from the server still
            // matches the hex built here.
            matched = md5 != null && md5.toLowerCase().equals(expectedMd5.toLowerCase());
            if (matched) {
                if (listener != null) {
                    this.a(new PathDispatchRunnable(this, 26, path));
                }
                // The OAD starts on a match even when listener is null, and then runs without an
                // update listener.
                OadConnector connector = new OadConnector(this.context, this.setting, listener);
                connector.startOad();
            } else if (listener != null) {
                this.a(new androidx.activity.DeviceCallbackRunnable(this, 20));
            }
        } else if (listener != null) {
            this.a(new CheckFailRunnable(this, 1));
        }
        // Returns true only when the file exists and its hash matches.
        return exists && matched;
    }
}
