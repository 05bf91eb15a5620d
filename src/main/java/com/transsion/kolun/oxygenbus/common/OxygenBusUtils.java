/*
 * Gathers helpers shared by the bus code: a lazily started background work thread and a
 * main-thread handler for posting runnables, and a ten-thread pool whose submit waits a bounded
 * time and returns null on failure. A probe counts a reachable content provider under AUTHORITY as
 * proof that the service process is up. Other methods list the app's dex paths, including
 * secondary dex zips when the VM lacks multidex support, and scan them in parallel for class names
 * under a package. The rest build subscribe keys and parse process descriptions into ProcessInfo,
 * in JSON, '#'-separated or ';'-separated form.
 */
package com.transsion.kolun.oxygenbus.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.common.router.ProcessInfo;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OxygenBusUtils {
    /**
     * The multi dex extraction support files .
     */
    private static final String SECONDARY_FOLDER_NAME = "code_cache" + File.separator + "secondary-dexes";
    /**
     * Secondary dex zips are named from the APK file name, e.g. base.apk.classes2.zip; see
     * getSourcePaths.
     */
    private static final String EXTRACTED_NAME_EXT = ".classes";
    private static final String EXTRACTED_SUFFIX = ".zip";
    /**
     * Preference file and key holding the count of dex files; a count of 1 means only the APK
     * itself.
     */
    private static final String PREFS_FILE = "multidex.version";
    private static final String KEY_DEX_NUMBER = "dex.number";
    /**
     * A VM version of 2.1 or later is treated as loading all dex files natively.
     */
    private static final int VM_WITH_MULTIDEX_VERSION_MAJOR = 2;
    private static final int VM_WITH_MULTIDEX_VERSION_MINOR = 1;
    private static final String TAG = "OxygenBusUtils";
    public static final String OXYGENBUS_PROCESS = "com.transsion.kolun.aiservice";
    public static final String PREFIX_CLIENT = "client_";
    //client bind service bundle key
    public static final String KEY_SERVICE_BIND_FLAGS = "bindServiceFlags";
    public static final String APP_SERVICE_CHANNEL = "APPService";
    public static final ComponentName APP_SERVICE_COMPONENT = new ComponentName(OXYGENBUS_PROCESS, "com.transsion.kolun.aiservice.OxygenBusServer");
    // check oxygen client is bind oxygenbus
    public static final String AUTHORITY = "com.transsion.kolun.oxygenbus2.serviceBinder";
    public static final String OXYGENBUS_PROVIDER = "com.transsion.kolun.oxygenbus.OxygenBusProvider";
    public static final String[] OXYGENBUS_INIT_SERVICE = new String[]{
            "OpenServiceCore",
            "KolunRouter",
            "KolunAbility",
            "KolunLiving"
    };
    /**
     * Built on the first probe with that call's context and reused afterwards; guarded by the
     * synchronized isAppServiceProcessStarted.
     */
    private static ProviderClientCallable providerGetCall;
    //for post work runnable handler
    private static volatile Handler sWorkHandler;
    /**
     * Lock used only for the one-time creation of sWorkHandler.
     */
    private final static byte[] LOCK = new byte[0];
    private final static Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService threadPool = Executors.newFixedThreadPool(10);

    public static void postWorkRunnable(Runnable runnable) {
        postWorkRunnable(runnable, 0);
    }

    /**
     * Work runnables run one at a time on a single background looper, so OxygenBusProcess runs
     * never overlap; the delay is in milliseconds.
     */
    public static void postWorkRunnable(Runnable runnable, long delay) {
        getWorkHandler().postDelayed(runnable, delay);
    }

    public static void postRunnable(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    /**
     * Removes only queued posts of this exact runnable; a run already in progress is unaffected.
     */
    public static void removeWorkRunnable(Runnable runnable) {
        getWorkHandler().removeCallbacks(runnable);
    }

    /**
     * Double-checked creation with the volatile field and LOCK, so only one thread is started even
     * if several callers arrive at once.
     */
    private static Handler getWorkHandler() {
        if (sWorkHandler == null) {
            synchronized (LOCK) {
                if (sWorkHandler == null) {
                    HandlerThread handlerThread = new HandlerThread("ApiInvoke", android.os.Process.THREAD_PRIORITY_DEFAULT);
                    handlerThread.start();
                    sWorkHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return sWorkHandler;
    }
    /**
     * Collects the names of the classes in the app's dex files that start with the given package name.
     */
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        Set<String> classNames = Collections.synchronizedSet(new HashSet<>());
        // get all the dex path
        List<String> sourcePaths = getSourcePaths(context);
        // One count per path, and there is always at least the APK path. scanDexFile counts down
        // in its finally block, so the wait also ends when a file fails to open.
        CountDownLatch parsedLatch = new CountDownLatch(sourcePaths.size());
        for (String sourcePath : sourcePaths) {
            //use multi-thread to parse dex
            new Thread(() -> scanDexEntries(sourcePath, packageName, classNames, parsedLatch)).start();
        }
        // Blocks the caller until every scan thread has finished; an interrupt surfaces as
        // InterruptedException.
        parsedLatch.await();
        Log.d(TAG, "Filter " + classNames.size() + " classes by packageName <" + packageName + ">");
        return classNames;
    }

    /**
     * get all the dex path
     *
     * @param context the application context
     * @return all the dex path
     * @throws PackageManager.NameNotFoundException
     * @throws IOException
     */
    public static List<String> getSourcePaths(Context context) throws PackageManager.NameNotFoundException, IOException {
        // Looks up this package's own install info; NameNotFoundException propagates to the
        // caller.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        File sourceApk = new File(applicationInfo.sourceDir);

        List<String> sourcePaths = new ArrayList<>();
        sourcePaths.add(applicationInfo.sourceDir); //add the default apk path

        //the prefix of extracted file, ie: test.classes
        String extractedFilePrefix = sourceApk.getName() + EXTRACTED_NAME_EXT;

        // 如果VM已经支持了MultiDex，就不要去Secondary folder加载 Classesx.zip了，那里已经么有了
        if (!isVMMultidexCapable()) {
            //the total dex numbers
            int totalDexNumber = getMultiDexPreferences(context).getInt(KEY_DEX_NUMBER, 1);
            // Only for VMs without multidex: the stored count, default 1, names secondary files 2
            // through count; with count 3 and base.apk it expects base.apk.classes2.zip and
            // base.apk.classes3.zip.
            File dexDir = new File(applicationInfo.dataDir, SECONDARY_FOLDER_NAME);
            for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; secondaryNumber++) {
                //for each dex file, ie: test.classes2.zip, test.classes3.zip...
                String fileName = extractedFilePrefix + secondaryNumber + EXTRACTED_SUFFIX;
                File extractedFile = new File(dexDir, fileName);
                if (extractedFile.isFile()) {
                    sourcePaths.add(extractedFile.getAbsolutePath());
                    //we ignore the verify zip part
                } else {
                    // A missing numbered file aborts the whole listing instead of returning a
                    // partial list.
                    throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
                }
            }
        }
        return sourcePaths;
    }

    /**
     * Parses java.vm.version as major.minor with an optional patch: '2.1.0' gives 2 and 1, so
     * true, while '1.6.0' gives false; a missing or unparseable version also gives false.
     */
    private static boolean isVMMultidexCapable() {
        boolean isMultidexCapable = false;
        String vmName = null;
        try {
            vmName = "'Android'";
            String versionString = System.getProperty("java.vm.version");
            if (versionString != null) {
                Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
                if (matcher.matches()) {
                    try {
                        int major = Integer.parseInt(matcher.group(1));
                        int minor = Integer.parseInt(matcher.group(2));
                        isMultidexCapable = major > VM_WITH_MULTIDEX_VERSION_MAJOR || major == VM_WITH_MULTIDEX_VERSION_MAJOR && minor >= VM_WITH_MULTIDEX_VERSION_MINOR;
                    } catch (NumberFormatException ignored) {
                        // let isMultidexCapable be false
                    }
                }
            }
        } catch (Exception ignored) {
        }
        ApiInvokeLog.logInfo(TAG, "VM with name " + vmName + (isMultidexCapable ? " has multidex support" : " does not have multidex support"));
        return isMultidexCapable;
    }

    private static SharedPreferences getMultiDexPreferences(Context context) {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Entry point for each scan thread; the latch must be sized to the number of calls, since each
     * call counts down once.
     */
    public static void scanDexEntries(String sourcePath, String packageName, Set classNames, CountDownLatch parsedLatch) {
        scanDexFile(sourcePath, packageName, classNames, parsedLatch);
    }

    private static void scanDexFile(String sourcePath, String packageName, Set classNames, CountDownLatch parsedLatch) {
        DexFile dexFile = null;
        try {
            // Extracted .zip files go through loadDex, which writes an optimized copy to path +
            // '.tmp'; the APK is opened directly.
            if (sourcePath.endsWith(EXTRACTED_SUFFIX)) {
                int MODE_READ_ONLY = 0;
                dexFile = DexFile.loadDex(sourcePath, sourcePath + ".tmp", MODE_READ_ONLY);
            } else {
                dexFile = new DexFile(sourcePath);
            }
            Enumeration<String> dexEntries = dexFile.entries();
            while (dexEntries.hasMoreElements()) {
                String className = dexEntries.nextElement();
                // Plain prefix match on the dotted class name, so 'com.a' also matches 'com.ab.X'.
                if (className.startsWith(packageName)) {
                    classNames.add(className);
                }
            }
        } catch (Throwable t) {
            // Any failure, even an Error, is logged and the path simply adds no names.
            ApiInvokeLog.logWarning(TAG, "Scan map file in dex files made error." + t);
        } finally {
            if (null != dexFile) {
                try {
                    dexFile.close();
                } catch (Throwable ignore) {
                }
            }
            // Counted down on every exit path, so getFileNameByPackageName does not wait forever
            // on a failed scan.
            parsedLatch.countDown();
        }
    }

    /**
     * Makes a key unique per process, e.g. 'topic' in pid 1234 becomes 'topic#1234';
     * parseSubscribePid reads the pid back.
     */
    public static String channelSubscribeKey(String key) {
        return key + "#" + android.os.Process.myPid();
    }


    /**
     * Looks for this pid among the running processes. If the list exists but lacks the pid, it
     * falls back to the package name. It returns an empty string only when the manager or the list
     * is unavailable.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String errorMsg = null;
        if (activityManager == null) {
            errorMsg = "getCurProcessName 1, activityManager == null";
        } else {
            List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();

            if (appProcessList == null || appProcessList.size() == 0) {
                errorMsg = "getCurProcessName 2, activityManager == null";
            } else {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
                return context.getPackageName();
            }
        }

        ApiInvokeLog.logWarning("ClassUtils", errorMsg);
        return "";
    }

    /**
     * A missing key and a value that can't be read as a string both yield an empty string.
     */
    private static String getStringJson(JSONObject object, String key) {
        try {
            return object.has(key) ? object.getString(key) : "";
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * A missing key yields an empty list; if an element fails to read, the items read before it
     * are kept.
     */
    private static List<String> getStringListJson(JSONObject object, String key) {
        ArrayList<String> channels = new ArrayList<>();
        try {
            if (object.has(key)) {
                JSONArray array = object.getJSONArray(key);
                for (int i = 0; i < array.length(); i++) {
                    channels.add(array.getString(i));
                }
            }
        } catch (JSONException ignored) {
        }
        return channels;
    }

    /**
     * Keeps the part before the first ':' or, if there is none, before the first '#', e.g.
     * 'pkg:1000' gives 'pkg'; a lookup error or an empty name yields an empty string.
     */
    public static String getPackageNameByUid(Context context, int uId) {
        try {
            String packageName = context.getPackageManager().getNameForUid(uId);
            if (TextUtils.isEmpty(packageName)) {
                return "";
            }
            if (packageName.contains(":")) {
                return packageName.split(":")[0];
            }
            if (packageName.contains("#")) {
                return packageName.split("#")[0];
            }
            return packageName;
        } catch (Exception e) {
            ApiInvokeLog.logError(TAG, "getPackageNameByPid error, exception " + e.getMessage());
            return "";
        }
    }

    /**
     * Synchronized, so callers share one lazily built callable and probe one at a time. It waits
     * 300 ms on the main thread and 1000 ms elsewhere; a timeout, an error or a null result counts
     * as not started.
     */
    public static synchronized boolean isAppServiceProcessStarted(Context context) {
        if (context == null) return false;
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();

        if (providerGetCall == null) {
            providerGetCall = new ProviderClientCallable(context);
        }
        final Object isSuccess = isMainThread ? OxygenBusUtils.submit(providerGetCall, 300) : OxygenBusUtils.submit(providerGetCall, 1000);
        if (isSuccess != null && (boolean) isSuccess) {
            return true;
        }
        return false;
    }

    /**
     * Normalises optional fields: a null or empty version becomes the fixed default, a null pid
     * becomes empty, and the channel is added only when non-empty.
     */
    private static final ProcessInfo create(String process, String pid, String packageName, String channel, String version) {
        if (version == null || "".equals(version)) {
            version = "1.2.100";
        }
        if (pid == null || "".equals(pid)) {
            pid = "";
        }
        ProcessInfo processInfo = new ProcessInfo(process, pid,packageName,version);
        if (channel == null || "".equals(channel)) {
            return processInfo;
        }
        processInfo.putChannel(channel);
        return processInfo;
    }

    /**
     * List variant, used for JSON input; a null list leaves the channels unset.
     */
    private static final ProcessInfo create(String process, String pid, String packageName, List<String> channels, String version) {
        if (version == null || "".equals(version)) {
            version = "1.2.100";
        }
        if (pid == null || "".equals(pid)) {
            pid = "";
        }
        ProcessInfo processInfo = new ProcessInfo(process, pid,packageName,version);
        if (channels == null || "".equals(channels)) {
            return processInfo;
        }
        processInfo.setChannels(channels);
        return processInfo;
    }

    /**
     * Returns the text after the first '#', e.g. 'topic#1234' gives '1234', and with no '#'
     * returns the whole key. For 'topic#' the split has one element, so the index error is caught
     * and the key is returned.
     */
    public static String parseSubscribePid(String key) {
        String result = key;
        try {
            if (key.contains("#")) {
                String[] spList = key.split("#");
                result = spList[1];
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }


    /**
     * Tries the formats in order: JSON when the value is wrapped in braces, then '#'-separated,
     * then ';'-separated, and otherwise the raw value as a ProcessInfo. A JSON parse error falls
     * through to the other formats instead of failing.
     */
    public static ProcessInfo parseInfo(String pidValue) {
        ProcessInfo orgInfo = null;
        if (pidValue.startsWith("{") && pidValue.endsWith("}")) {
            //for json type like {"process":"OpenServiceCore","pid":"9303","channels":["device_storage_data","storage_data"],"version":"1.3.100"}
            try {
                JSONObject object = new JSONObject(pidValue);
                String process = getStringJson(object, "process");
                String pid = getStringJson(object, "pid");
                String packageName = getStringJson(object, "packageName");
                List<String> channels = getStringListJson(object, "channels");
                String version = getStringJson(object, "version");
                return create(process, pid,packageName,channels,version);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // '#' is checked first, so a value that contains both separators is parsed in the '#'
        // form.
        if (pidValue.contains("#")) {
            orgInfo = parseOldVersion(pidValue);
        } else if (pidValue.contains(";")) {
            orgInfo = parseProcessNewVersion(pidValue);
        }
        // Null here only when neither separator is present, since both parsers return an instance.
        if(orgInfo==null){
            orgInfo = new ProcessInfo(pidValue);
        }
        return orgInfo;
    }

    /**
     * Positional fields models#pid#service#version, e.g. 'm#12#svc#v' gives channel 'm', pid '12'
     * and service 'svc'; parts beyond the fourth are ignored. If splitting yields one part, as
     * with 'abc#', the whole value becomes the service name.
     */
    private static ProcessInfo parseOldVersion(String pidValue) {
        String[] spList = pidValue.split("#");
        String version = "";
        String pid = "";
        String models = "";
        // without a second part the whole value is used as the service name
        String service = pidValue;
        if (spList.length > 1) {
            service = "";
            for (int i = 0; i < spList.length; i++) {
                if (i == 0) {
                    models = spList[0];
                } else if (i == 1) {
                    pid = spList[1];
                } else if (i == 2) {
                    service = spList[2];
                } else if (i == 3) {
                    version = spList[3];
                }

            }
        }
        return create(service, pid, "", models, version);
    }

    /**
     * Unordered key=value items: e.g. 'pid=12;process=svc' sets pid and process and leaves the
     * rest empty for create's defaults. Unknown items are logged and skipped, and a repeated key
     * keeps its last value.
     */
    private static ProcessInfo parseProcessNewVersion(String pidValue) {
        String[] spList = pidValue.split(";");
        String process = "";
        String pid = process;
        String packageName = pid;
        String channels = pid;
        String version = pid;
       
        for (String spItem : spList) {
            if (spItem.startsWith("pid=")) {
                // The limit of 2 keeps any '=' inside the value, e.g. 'version=a=b' gives 'a=b'.
                pid = spItem.split("=", 2)[1];
            } else if (spItem.startsWith("process=")) {
                process = spItem.split("=", 2)[1];
            } else if (spItem.startsWith("packageName=")) {
                packageName = spItem.split("=", 2)[1];
            } else if (spItem.startsWith("version=")) {
                version = spItem.split("=", 2)[1];
            } else if (spItem.startsWith("channel=")) {
                channels = spItem.split("=", 2)[1];
            } else {
                ApiInvokeLog.logWarning("ProcessInfo", " error parse string " + spItem);
            }
        }
        return create(process, pid, packageName, channels, version);
    }

    public static class ProviderClientCallable implements Callable<Boolean> {

        private Context context;

        private ProviderClientCallable(Context context) {
            this.context = context;
            // Prefers the application context, since this instance is cached statically; it falls
            // back to the given context when there is none.
            if (context != null && context.getApplicationContext() != null) {
                this.context = context.getApplicationContext();
            }
        }

        @Override
        public Boolean call() {
            ContentProviderClient providerCleint = null;
            boolean isValid = false;
            try {
                providerCleint = context.getContentResolver().
                        acquireUnstableContentProviderClient(AUTHORITY);
                // Success only means the provider under AUTHORITY could be acquired; no call is
                // made on it, and any exception counts as not reachable.
                isValid = providerCleint != null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if(providerCleint!=null){
                        providerCleint.close();
                        providerCleint.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return isValid;
        }
    }

    /**
     * Waits at most ms for the result. On a timeout, an interrupt or a thrown task it logs and
     * returns null, so callers must treat null as failure. A timed-out task is not cancelled and
     * may still run on the pool.
     */
    public static <T> T submit(Callable<T> callTask, int ms) {
        T ret = null;
        try {
            ret = threadPool.submit(callTask).get(ms, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            ApiInvokeLog.logError(TAG, "submit execute timeout " + callTask.getClass().getName() + " " + e);
        }
        return ret;
    }

    /**
     * Exposes the same pool that submit uses, so extra work competes for its ten threads.
     */
    public static ExecutorService threadPool() {
        return threadPool;
    }
}
