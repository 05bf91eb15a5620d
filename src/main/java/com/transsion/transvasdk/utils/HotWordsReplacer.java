/*
 * Collects contact display names and the labels of non-system installed apps, normalizes them to
 * lowercase letters and spaces, and hands them as one string to native hotword code. All native
 * work runs on a private HandlerThread: init posts msg_init, which sets up the native side and
 * then schedules msg_request. Contact changes and package add/remove broadcasts also schedule
 * msg_request, debounced by 5 s. Each processing pass sets mWriteModelFlag, and updateHotwordLM
 * then writes the model once. appMap lets callers map a normalized app name back to its package.
 */
package com.transsion.transvasdk.utils;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.transvasdk.TransVASDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.LogHelper;

public class HotWordsReplacer {
    //第一次需要快速生成，拿去联系人前500即可
    public static final int FIRST_COUNT = 500;
    //连接vosk的联系人长度限制
    public static final int NAME_COUNT = 3000;
    //连接vosk的APP数量限制
    public static final int APP_COUNT = 100;
    public static final String TAG = "VASports-HotWordsReplacer";

    private Context mContext = null;
    private Map<String, String> nameMap = null;
    private Map<String, String> appMap = null;
    /**
     * False until the first successful native process; while false the contact scan stops at
     * FIRST_COUNT (500) names, and afterwards at NAME_COUNT (3000).
     */
    private boolean inited = false;
    /**
     * volatile, and getInstance always takes the class lock before the null check, so only one
     * instance is ever built.
     */
    private volatile static HotWordsReplacer INSTANCE;
    /**
     * Set after each processing pass and cleared by updateHotwordLM, so one pass leads to at most
     * one model write.
     */
    private boolean mWriteModelFlag = false;
    private ContentResolver contentResolver;
    private ContentObserver observer;
    private HandlerThread handlerThread;
    private Handler handler;
    private final Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
    private final int msg_init = 1;
    private final int msg_request = 2;
    private final int msg_deInit = 3;
    /**
     * Result of native init; every message other than msg_init is refused while this is false.
     */
    private boolean initRet = false;
    private int contactCount;
    private int appCount;
    private AppsReceiver appsReceiver;
    /**
     * Runs on the handler thread, so init, processing and deInit never overlap with each other.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.d(TAG, "process message " + msg.what);
            // If native init failed, later requests and even msg_deInit are dropped here.
            if (msg.what != msg_init && !initRet) {
                Log.e(TAG, "HotWordsReplacer init failed , unable to process message " + msg.what);
                return false;
            }

            switch (msg.what) {
                case msg_init:
                    initRet = HotWordsReplacer_init(TransVASDK.getVAConfig().getModelPath() ,
                            TransVASDK.getVAConfig().getInternalStoragePath() , Utils.getLanguage());
                    // The first scan is scheduled through the debounced path, so it starts about 5
                    // s after init.
                    sendMessage(msg_request);
                    break;
                case msg_request:
                    replacerExec();
                    break;
                case msg_deInit:
                    HotWordsReplacer_deInit();
                    break;
            }
            return false;
        }
    };


    public static HotWordsReplacer getInstance() {
        synchronized (HotWordsReplacer.class) {
            if (INSTANCE == null) {
                INSTANCE = new HotWordsReplacer();
            }
        }

        return INSTANCE;
    }

    private HotWordsReplacer() {
        nameMap = new HashMap<>();
        appMap = new HashMap<>();
    }


    /**
     * @Description 检测名字是否合法（是否是纯字符，是否少于40个）
     * @param name 传入的名字
     * @return boolean，true：合法，false：不合法
     */
    private static boolean checkNameValid(String name) {
        // Only delegates to isJustCharacter; the length limit is applied there.
        boolean ok = false;
        if (isJustCharacter(name)) {
            ok = true;
        }
        return ok;
    }

    /**
     * @Description 转小写，- 变空格， 去掉连续空格使其变成空格， & 变 and
     *
     * @param input 输入的字符串
     * @return String 转换后的字符串
     */
    private static String AppNametoLowercase(String input) {
        // Example: "Tom&Jerry - Kids" becomes "Tom&Jerry   Kids", then "Tom and Jerry   Kids",
        // then the runs of spaces collapse, giving "tom and jerry kids".
        if (input.indexOf("-") != -1) {
            input = input.replace("-", " ");
        }
        if (input.indexOf("&") != -1) {
            input = input.replace("&", " and ");
        }
        input = input.replaceAll(" +", " ");
        return input.toLowerCase();
    }

    /**
     * @Description 过滤掉一些脏数据，空数据要进行的处理
     * @param name  传入的联系人名或APP名
     * @return afterfilter  返回处理后的name，如果返回null表示该name不合法
     */
    private String filterName(String name) {
        // Steps: reject empty or over-40 names, drop names with two or more digits, spell out a
        // single digit, then keep only letters and spaces. Example "Room 5": the digit is at index
        // 5, changeNum gives "Room five", and the result is "room five"; "Agent007" returns null.
        if (TextUtils.isEmpty(name) || name.length() > 40) {
            return null;
        }

        int digitIndex = strContainsOneDigit(name);
        if (digitIndex == -2) { //字符串中含有多个数字
            return null;
        }

        if (digitIndex > -1) { //字符串中含有且仅含有一个数字
            name = changeNum(name, digitIndex);
        }

        if (!checkNameValid(name)) {
            return null;
        }
        return name.toLowerCase();
    }


    /**
     * @Description 判断是否是少于40个字符的纯英文字符串（允许空格）
     * @param name  名字
     * @return boolean  true表示是，false表示不是
     */
    public static boolean isJustCharacter(String name) {
        boolean ok = false;
        // The check is strictly under 40, so a 40-character name that passed filterName's length
        // check still fails here, as does a digit expansion that pushes a name to 40 or more.
        if (name != null && !name.equals("") && name.length() < 40) {
            ok = true;
            for (int i = 0; i < name.length(); ++i) {
                char ch = name.charAt(i);
                // 不是a-z或A-Z、且不是空格，即为不合法
                if (!(ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z' || ch == ' ')) {
                    ok = false;
                    break;
                }
            }
        }
        return ok;
    }

    private void sendMessage(int what) {
        // Requests are debounced: any pending one is removed and a new one is queued 5000 ms
        // later, so a burst of changes leads to one scan 5 s after the last change. Other messages
        // go out at once.
        if (what == msg_request) {
            handler.removeMessages(what);
            handler.sendEmptyMessageDelayed(what, 5000);
        } else {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * @Description 判断字符串中含有多少个数字
     * @param content   传入字符串
     * @return num  0个：-1，1个：返回该数字的位置，多个：-2
     */
    private int strContainsOneDigit(String content) {
        // Returns -1 when there are no digits, the index of the only digit when there is one, and
        // -2 as soon as a second digit is found.
        int ret = -1;
        if (TextUtils.isEmpty(content)) {
            return ret;
        }

        for (int i = 0; i < content.length(); i++) {
            // isDigit 如果字符是数字返回 true，否则返回 false
            if (Character.isDigit(content.charAt(i))) {
                if (ret > -1) {//多个
                    ret = -2;
                    break;
                } else {//1个
                    ret = i;
                }
            }
        }
        return ret;
    }


    private final Character[] num_digit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    private final String[] num_en = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};

    /**
     * @param input 输入字符段
     * @return String   处理后的字符串
     * @Description 判断并转换字符串中的数字为英文
     */
    public String changeNum(String input, int index) {
        String ret = null;
        if (DebugMode.DEBUG) {
            LogHelper.logText("changeNum input = ", input, TAG);
        }
        if (input == null || input.equals("")) {
            return "";
        }
        Map<Character, String> map = new HashMap<>(num_digit.length, 1);

        for (int i = 0; i < num_digit.length; i++) {
            map.put(num_digit[i], num_en[i]);
        }

        int len = input.length();
        // index must be the digit position found by strContainsOneDigit; the digit is looked up in
        // the digit-to-word table.
        char ch = input.charAt(index);
        ret = map.get(ch);
        // A one-character input is the digit itself, e.g. "7" returns "seven" with no padding.
        if (len == 1) {
            if (DebugMode.DEBUG) {
                LogHelper.logText("changeNum ret = ", ret, TAG);
            }
            return ret;
        }

        //判断出现的数字前后是否有空格，没有就补上
        if (index == 0) {
            if (input.charAt(index + 1) != ' ') {
                ret = ret + ' ';
            }
        } else if (index == len - 1) {
            if (input.charAt(index - 1) != ' ') {
                ret = ' ' + ret;
            }
        } else {
            if (input.charAt(index + 1) != ' ') {
                ret += " ";
            }
            if (input.charAt(index - 1) != ' ') {
                ret = ' ' + ret;
            }
        }

        // replace swaps every copy of the digit character, which is exactly one here because
        // callers only pass single-digit names.
        ret = input.replace(String.valueOf(ch), ret);
        if (DebugMode.DEBUG) {
            LogHelper.logText("changeNum ret = ", ret, TAG);
        }

        return ret;
    }

    /**
     * @Description 读取联系人和已安装应用的名称，生成热词数据并交给native层处理
     **/
    public void replacerExec() {
        if (DebugMode.DEBUG)
            Log.e(TAG, "to do the replacer");

        // Only init sets mContext, so this guards against a request reaching a replacer that never
        // ran init.
        if (mContext == null) {
            Log.e(TAG, "fatal error, HotWordsReplacer context is null.");
            return;
        }

        //获取联系人部分参数值
        DebugMode.PerfTimestampStart("getContacts");
        //查询联系人使用changeNum接口
        ArrayList<String> contactlist = new ArrayList<>();
        Cursor cursor = null;

        try {
            ContentResolver cr = mContext.getContentResolver();
            // Queries all contact columns; the display-name column index is looked up again for
            // each row.
            cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    // Rows whose display name is null or not a string are skipped, not treated as
                    // errors.
                    if (!cursor.isNull(nameIndex) && cursor.getType(nameIndex) == Cursor.FIELD_TYPE_STRING) {
                        String name = cursor.getString(nameIndex);

                        if ((name = filterName(name)) == null ) {
                            continue;
                        }

                        contactlist.add(name);

                        // The first build stops early at 500 names so a first model is ready
                        // quickly; later builds may take up to 3000.
                        if ((!inited && contactlist.size() >= FIRST_COUNT) ||
                                contactlist.size() >= NAME_COUNT) {
                            break;
                        }
                    } else {
                        if (DebugMode.DEBUG) {
                            Log.d(TAG, "cursor unable to get index:" + nameIndex +
                                    ", this shouldn't happen, go to next anyway.");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Names collected before the exception are still used below.
            Log.e(TAG, "replace hotword lm failed due to cursor Exception.");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        DebugMode.PerfTimestampEnd("getContacts");

        /*
         * 查询手机中已安装的软件列表
         */
        List<PackageInfo> packages;
        ArrayList<String> appList = new ArrayList<>();
        PackageManager pm = mContext.getPackageManager();
        packages = pm.getInstalledPackages(0);

        // When the package manager returns nothing, the fixed fallback list is used and appMap is
        // neither cleared nor refilled, so it keeps its previous entries.
        if (null == packages || packages.isEmpty()) {
            appList.addAll(appsBackupPlan);
        } else {
            appMap.clear();
            for (int i = 0, end = packages.size(); i < end; i++) {
                PackageInfo packageInfo = packages.get(i);
                //过滤掉系统自带的app
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    String appName = packageInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
                    String packageName = packageInfo.applicationInfo.packageName;
                    String nameUse;
                    String nameUseLower = AppNametoLowercase(appName);
                    // App labels are normalized first, then filtered like contact names; the
                    // filtered name is the appMap key.
                    if ((nameUse = filterName(nameUseLower)) == null) {
                        continue;
                    }

                    appList.add(nameUse);
                    appMap.put(nameUse, packageName);
                    if (appList.size() >= APP_COUNT) {
                        break;
                    }
                }
            }
        }

        if (DebugMode.DEBUG) {
            Log.d(TAG, "contactlist.size: " + contactlist.size());
        }
        if (DebugMode.DEBUG) {
            Log.d(TAG, "appList.size: " + appList.size());
        }

        // The data format is contact names joined by "|", a tab, then app names joined by "|",
        // e.g. "alice|bob\tyoutube|chrome".
        StringBuilder data = new StringBuilder();
        int n;
        //1.插入联系人名字
        for (n = 0; n < contactlist.size(); n++) {
            String name = contactlist.get(n);
            if (n != 0) {
                data.append("|");
            }
            data.append(name);
        }

        // With no usable contacts, "mom" is put in so the part before the tab is never empty; the
        // app part may still be empty.
        if (data.length() == 0) {
            data.append("mom");
        }
        //联系人与APP名字之间用制表符分隔
        data.append("\t");
        //2.插入APP名字
        for (n = 0; n < appList.size(); n++) {
            String name = appList.get(n);
            if (n != 0) {
                data.append("|");
            }
            data.append(name);
        }

        //获取APP包名
        DebugMode.PerfTimestampEnd("getPackages");
        if (DebugMode.DEBUG)
            Log.d(TAG, "update contact and app hashMap done");
        int ret = 0;
        // Holds the same lock as updateHotwordLM, so native processing and model writing never run
        // at once.
        synchronized (this) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "names = " + data.toString());
            }
            ret = HotWordsReplacer_process(data.toString());
        }

        // On failure inited and the counts stay as they were, so a replacer that has never
        // succeeded keeps the 500-name cap.
        if (0 != ret) {
            Log.e(TAG, "replace hotword lm failed");
        } else {
            inited = true;
            contactCount = contactlist.size();
            appCount = appList.size();
        }
        // Set whether processing succeeded or not, so updateHotwordLM will still write after a
        // failed pass.
        mWriteModelFlag = true;
    }

    public void init(Context mContext) {
        //以下语言不启用热词替换
        int language = Utils.getLanguage();
        // For language values 2, 3 and 4 nothing is set up and the handler, observer and receiver
        // stay null; deInit repeats this check, so getLanguage must return the same value at both
        // calls.
        if (3 == language || 2 == language || 4 == language) {
            return;
        }

        this.mContext = mContext;
        handlerThread = new HandlerThread("HotWordsReplacer");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), callback);

        // The observer runs on the main looper and only forwards a debounced request to the worker
        // thread.
        observer = new ContentObserver((new Handler(mContext.getMainLooper()))) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                sendMessage(msg_request);
            }
        };

        contentResolver = this.mContext.getContentResolver();
        contentResolver.registerContentObserver(contactsUri, true, observer);
        appsReceiver = new AppsReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // The "package" data scheme is needed for package added/removed broadcasts to match this
        // filter.
        filter.addDataScheme("package");
        mContext.registerReceiver(appsReceiver, filter);
        sendMessage(msg_init);
    }

    public void deInit() {
        //以下语言不启用热词替换
        int language = Utils.getLanguage();
        if (3 == language || 2 == language || 4 == language) {
            return;
        }

        // Order matters: the change sources are removed first, then every pending message,
        // including a delayed request, is dropped. msg_deInit is queued after that, and quitSafely
        // still delivers it, so native deInit runs before the thread ends.
        contentResolver.unregisterContentObserver(observer);
        mContext.unregisterReceiver(appsReceiver);
        handler.removeCallbacksAndMessages(null);
        sendMessage(msg_deInit);
        handlerThread.quitSafely();
    }

    /**
     * Typically called from outside the worker thread; the flag is checked and cleared under the
     * lock, so each processing pass leads to at most one write.
     */
    public void updateHotwordLM() {
        synchronized (this) {
            if (!mWriteModelFlag) {
                return;
            }
            mWriteModelFlag = false;

            if (DebugMode.DEBUG) {
                Log.d(TAG, "start generate hwlm file");
            }
            HotWordsReplacer_writeLM();
        }
    }

    public boolean getWriteModelFlag() {
        return mWriteModelFlag;
    }

    public Map<String, String> getContactNameMap() {
        return nameMap;
    }
    public Map<String, String> getAppNameMap() {
        return appMap;
    }

    /**
     * Returns null when the name is not a key in nameMap.
     */
    public String findOriName(String input) {
        String ret = null;
        if (nameMap.containsKey(input)) {
            ret = nameMap.get(input);
        }

        return ret;
    }

    /**
     * Keys are normalized names such as "tom and jerry kids"; returns null when the name is not
     * found.
     */
    public String findAppPackageName(String input) {
        String ret = null;
        if (appMap.containsKey(input)) {
            ret = appMap.get(input);
        }
        return ret;
    }

    public static native boolean HotWordsReplacer_writeLM();
    public static native boolean HotWordsReplacer_init(String path, String fstPath, int language);
    public static native int HotWordsReplacer_process(String names);
    public static native boolean HotWordsReplacer_deInit();

    /**
     * A non-static inner class so that each package add or remove can queue a debounced request on
     * this instance's handler.
     */
    public class AppsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            sendMessage(msg_request);
        }
    }

    /**
     * Used only when the package manager returns no packages at all.
     */
    public static final ArrayList<String> appsBackupPlan = new ArrayList<>(
            Arrays.asList("vskit", "facebook", "youtube", "boomplay", "twitter",
                    "carlcare", "instagram", "gmail", "tiktok", "chrome", "fm radio", "whatsapp",
                    "clock", "weather", "alarm", "photo", "video", "contact"));
}
