/*
 * Gates reads of this app's own assets, raw resources and manifest meta-data behind rules the app
 * declares in its meta-data. Each public entry point first resolves the current process name and
 * requires it to match the whitelist-open-res prefixes. For files, it then requires the requested
 * path to fall under a prefix listed in open-assets-paths or open-raw-paths. A denial, or a caught
 * exception, yields an empty array, an empty Bundle or null rather than a throw. The public
 * methods and the permission checks are synchronized on the class, so calls from different threads
 * run one at a time.
 */
package com.transsion.kolun.secure.res.access;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/* package */
class SecureResRead {
    private static final String TAG = "SecureResRead";

    /**
     * These are manifest meta-data keys: a process-name prefix whitelist, plus semicolon-separated
     * path prefix lists for assets and raw resources. A value of "/" in either path key opens
     * everything of that type.
     */
    private static final String PERMISSION_WHITE_LIST = "whitelist-open-res";
    private static final String PERMISSION_ASSETS_PREFIX = "open-assets-paths";
    private static final String PERMISSION_RAW_PREFIX = "open-raw-paths";

    private static final String RESOURCE_RAW = "raw";
    private static final String RESOURCE_ASSERTS = "asserts";

    public SecureResRead() {
    }

    private synchronized static boolean checkAssetsPermission(Context context, String resId) {
        Log.w(TAG, "checkAssetsPermission resPath " + resId);
        return checkPermission(context, RESOURCE_ASSERTS, resId);
    }

    /**
     * Each resource type consults only its own key. For "asserts" the assets key decides in one of
     * the first three branches, so the raw key is read only for other types, and any type other
     * than the two known ones is refused.
     */
    private synchronized static boolean checkPermission(Context context, String resType, String resPath) {
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Without any meta-data the app has declared nothing open, so access is denied.
            if (info == null || info.metaData == null) {
                return false;
            }
            if (!isInWhiteList(info, getCurProcessName(context))) {
                Log.w(TAG, "PERMISSION DENIED, NOT IN WHITE LIST" + resPath);
                return false;
            }
            String allPath = info.metaData.getString(PERMISSION_ASSETS_PREFIX, "");
            // Example: an open-assets-paths of "/" allows everything, "" or an absent key denies
            // everything, and "img;fonts" defers to the prefix match.
            if (TextUtils.equals(allPath, "/") && TextUtils.equals(resType, RESOURCE_ASSERTS)) {
                return true;
            } else if (TextUtils.isEmpty(allPath) && TextUtils.equals(resType, RESOURCE_ASSERTS)) {
                return false;
            } else if (!TextUtils.isEmpty(allPath) && TextUtils.equals(resType, RESOURCE_ASSERTS)) {
                return checkResReadPermission(allPath, resPath);
            } else {
                allPath = info.metaData.getString(PERMISSION_RAW_PREFIX, "");
                if (TextUtils.equals(allPath, "/") && TextUtils.equals(resType, RESOURCE_RAW)) {
                    return true;
                } else if (TextUtils.isEmpty(allPath) && TextUtils.equals(resType, RESOURCE_RAW)) {
                    return false;
                } else if (!TextUtils.isEmpty(allPath) && TextUtils.equals(resType, RESOURCE_RAW)) {
                    return checkResReadPermission(allPath, resPath);
                } else {
                    return false;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "checkPermission EXCEPTION " + e);
        }
        return false;
    }

    private synchronized static boolean checkRawPermission(Context context, String resId) {
        Log.w(TAG, "checkRawPermission resPath " + resId);
        return checkPermission(context, RESOURCE_RAW, resId);
    }

    /**
     * Accepts the path if any ";"-separated entry contains it; for example "img;fonts" with
     * "fonts/a.ttf" passes on the second entry. Empty entries from doubled separators never match.
     */
    private static boolean checkResReadPermission(String prefixStr, String resPath) {
        if (prefixStr.contains(";")) {
            String[] pathNodes = prefixStr.split(";");
            for (String it : pathNodes) {
                if (isChildPath(it, resPath)) {
                    return true;
                }
            }
            return false;
        }
        return isChildPath(prefixStr, resPath);
    }

    /**
     * Finds this pid among the running app processes. It returns "" when the service or the
     * process list is unavailable, and the package name when the pid is not listed.
     */
    private static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null || list.size() == 0) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : list) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return context.getPackageName();
    }

    @HookResMethod(name = "getMetaDataInfo")
    synchronized static public Bundle getMetaDataInfo(Context context, String[] metaNames) {
        Bundle bundle = new Bundle();
        ApplicationInfo info = null;
        try {
            PackageManager manager = context.getPackageManager();
            info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null || info.metaData == null) {
            return bundle;
        }

        // Reading meta-data needs only the process whitelist, not any path prefix. Keys that are
        // absent or not strings are left out of the returned bundle.
        if (!isInWhiteList(info, getCurProcessName(context))) {
            Log.w(TAG, "PERMISSION DENIED, READ METADATA" + metaNames);
            return bundle;
        }

        for (String it : metaNames) {
            String metaResult = info.metaData.getString(it, null);
            if (metaResult != null) {
                bundle.putString(it, metaResult);
            }
        }
        return bundle;
    }

    /**
     * Trims leading and trailing slashes from both sides and rejects any "." or ".." segment in
     * the requested path. It then requires an exact match, or the prefix followed by "/". With
     * prefix "/img/", "img/icons/a.png" passes, while "imgx/a.png" and "img/../x" fail.
     */
    private static boolean isChildPath(String prefix, String embedPath) {
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(embedPath)) {
            return false;
        }
        String base = trimSlashes(prefix);
        String path = trimSlashes(embedPath);
        // A prefix or path made only of slashes trims to empty and is refused here. Access to a
        // whole type comes only from the literal "/" handled in checkPermission.
        if (base.isEmpty() || path.isEmpty()) {
            return false;
        }
        for (String segment : path.split("/")) {
            if (segment.equals("..") || segment.equals(".")) {
                return false;
            }
        }
        return path.equals(base) || path.startsWith(base + "/");
    }

    private static String trimSlashes(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(start, end);
    }

    private static boolean isInWhiteList(ApplicationInfo info, String processName) {
        String curWhiteList = info.metaData.getString(PERMISSION_WHITE_LIST, "");
        // When no whitelist is declared, every process of the app is accepted.
        if (TextUtils.isEmpty(curWhiteList)) {
            return true;
        }
        if (!curWhiteList.contains(";")) {
            // A single entry is a plain prefix test: whitelist "com.app" accepts process
            // "com.app:remote". The "" fallback name matches no non-empty entry.
            return processName.startsWith(curWhiteList);
        }
        // In the ";" form, every non-empty entry is checked.
        String[] prefixArray = curWhiteList.split(";");
        for (String it : prefixArray) {
            if (!TextUtils.isEmpty(it) && processName.startsWith(it)) {
                return true;
            }
        }
        return false;
    }

    @HookResMethod(name = "listAssetsDir")
    synchronized static public String[] listAssetsDir(Context context, String resId) {
        try {
            if (!checkAssetsPermission(context, resId)) {
                Log.w(TAG, "READ ASSERTS PERMISSION DENIED " + resId);
                // The permission is checked against the directory being listed itself. An empty
                // array, never null, signals denial, a missing directory or an I/O error.
                return new String[]{};
            }
            String[] paths = context.getAssets().list(resId);
            if (paths == null) {
                return new String[]{};
            }
            return paths;
        } catch (IOException e) {
            Log.e(TAG, "listAssetsDir EXCEPTION " + e);
        }
        return new String[]{};
    }

    @HookResMethod(name = "readAssetsFile")
    synchronized static public InputStream readAssetsFile(Context context, String resId) {
        String quickParents = "";
        // Only the parent directory is checked: "img/icons/a.png" is allowed when "img/icons"
        // falls under a declared prefix. A top-level name such as "a.txt" checks an empty path,
        // which isChildPath refuses, so it is readable only when open-assets-paths is "/".
        if (resId.contains(File.separator)) {
            // parent directory of the requested asset
            quickParents = resId.substring(0, resId.lastIndexOf(File.separator));
            if (!checkAssetsPermission(context, quickParents)) {
                Log.w(TAG, "READ ASSERTS PERMISSION DENIED " + quickParents);
                return null;
            }
        } else {
            if (!checkAssetsPermission(context, quickParents)) {
                Log.w(TAG, "READ ASSERTS PERMISSION DENIED " + "/");
                return null;
            }
        }
        try {
            // The caller owns the returned stream and must close it.
            return context.getAssets().open(resId);
        } catch (IOException e) {
            Log.e(TAG, "readAssetsFile EXCEPTION " + e);
        }
        return null;
    }

    @HookResMethod(name = "readRawFile")
    synchronized static public InputStream readRawFile(Context context, String resId) {
        if (!checkRawPermission(context, resId)) {
            Log.w(TAG, "READ RAW PERMISSION DENIED " + resId);
            return null;
        }
        try {
            Resources resources = context.getResources();
            // getIdentifier yields 0 for an unknown name, and openRawResource then throws
            // Resources.NotFoundException, which the catch turns into null.
            return resources.openRawResource(resources.getIdentifier(resId, RESOURCE_RAW, context.getPackageName()));
        } catch (Exception e) {
            Log.e(TAG, "readRawFile EXCEPTION " + e);
        }
        return null;
    }
}
