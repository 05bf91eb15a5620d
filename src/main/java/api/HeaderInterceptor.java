/*
 * Adds identity, device and auth headers to each request sent through the shared OkHttp client.
 * intercept reads the current token from AccountStore and attaches a new request id, client and
 * device ids, a Base64 JSON of client details, the local timestamp, a Bearer token and a version
 * id, then passes the rebuilt request on. buildClientData collects the details from Build, system
 * services, package info, AccountPrefs and a content provider. It caches provider values and the
 * package signature in AccountPrefs so later requests skip those lookups.
 */
package api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;
import com.transsion.xuanniao.account.model.data.Config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import account.SdkConfig;
import app.account.AccountStore;
import ads.AdvertisingIdHelper;
import oneid.OneIdHelper;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    /**
     * Shared with HttpClientHolder; appContext is read through it on each request, so the context
     * most recently passed to getClient is the one used.
     */
    public final HttpClientHolder holder;

    public HeaderInterceptor(HttpClientHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request tRequest = chain.request();
        Request.Builder tb = tRequest.newBuilder();
        HttpUrl urlOld = tRequest.url().newBuilder().build();

        AccountStore holder0 = AccountStore.Holder.INSTANCE;
        holder0.initContextHolder(this.holder.appContext);
        Config config = holder0.getConfig();
        // With no config or token, the header is still sent as "Bearer " with nothing after it;
        // the empty case is only logged.
        String token = config != null ? config.token : "";
        if (TextUtils.isEmpty(token)) {
            Log.d("com.palm.id.log", "OkHttp addHeader token is empty");
        }
        tb.addHeader("Req-ID", UUID.randomUUID().toString()); // UUID值
        tb.addHeader("Client-ID", SdkConfig.Holder.INSTANCE.clientId); // app码。
        tb.addHeader("Device-ID", DeviceIdProvider.getDeviceId(this.holder.appContext));
        // Base64 flag 2 is NO_WRAP, which keeps the encoded JSON on one header line.
        tb.addHeader("Client-Data", Base64.encodeToString(new Gson().toJson(this.buildClientData()).getBytes(), 2)); // 客户端信息，Base64 编码。
        tb.addHeader("Timestamp", String.valueOf(System.currentTimeMillis())); // 客户端时间，当前时间戳。
        tb.addHeader("Authorization", "Bearer " + token); // Bearer token格式
        tb.addHeader("Version-ID", CloudConfigRes.getVersion(this.holder.appContext));
        // The URL is a rebuilt copy with the same value, so the request target does not change.
        tb.url(urlOld);

        return chain.proceed(tb.build());
    }

    /**
     * Builds a new map for each request; cpuId, imei, countryCode and pkgName may be null when
     * their lookups fail.
     */
    private Map<String, Object> buildClientData() {
        Map<String, Object> map1 = new HashMap<>();

        map1.put("gaid", AdvertisingIdHelper.getGaid()); // GAID
        map1.put("lang", this.getLanguageFromLocal(this.holder.appContext)); // 客户端语言
        map1.put("timezone", this.getTimezoneOffset(this.holder.appContext)); // 时区偏移，时区偏移量除以3600000。
        map1.put("osType", "1"); // 客户端类型
        map1.put("pkgName", this.getPackageName(this.holder.appContext)); // Android 客户端包名。
        map1.put("channel", "palmAppOrSdk");
        map1.put("pkgSign", this.getPkgSign(this.holder.appContext)); // Android 客户端签名
        map1.put("version", this.getVersionName(this.holder.appContext));// 版本号
        map1.put("deviceNo", this.getDeviceIdFromLocal(this.holder.appContext));// AccountPrefs的device_no
        map1.put("deviceModel", Build.MODEL + "-" + Build.BRAND);// 设备型号
        map1.put("isNotXuanNiao", true);
        map1.put("oneId", OneIdHelper.getOneId());
        map1.put("privacyVersion", this.getPrivacyVersion(this.holder.appContext));//隐私协议版本
        map1.put("userAgreementVersion", this.getUserAgreementVersion(this.holder.appContext));//用户协议版本

        Context context = this.holder.appContext;
        String cpuIdStr = null;
        try {
            // Cached in AccountPrefs under dcs_cpuid. Only when that is missing is the data
            // service provider queried with selection arg oneid, taking the first column of the
            // first row. A non-empty value is cached; an empty one becomes null and is looked up
            // again on the next request. Any exception, such as a missing provider, leaves null.
            SharedPreferences preference = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
            cpuIdStr = preference.getString("dcs_cpuid", null);
            if (TextUtils.isEmpty(cpuIdStr)) {// cpuid
                Uri uri = Uri.parse("content://com.transsion.dataservice.provider/property");
                Cursor cur = context.getContentResolver().query(uri, null, null, new String[]{"oneid"}, null);
                try {
                if (cur != null && cur.moveToNext()) {
                    cpuIdStr = cur.getString(0);
                    if (!TextUtils.isEmpty(cpuIdStr)) {
                        SharedPreferences.Editor edit = preference.edit();
                        edit.putString("dcs_cpuid", cpuIdStr);
                        edit.apply();
                    } else {
                        cpuIdStr = null;
                    }
                } else {
                    cpuIdStr = null;
                }
                } finally {
                if (cur != null) {
                    cur.close();
                }
                }
            }
        } catch (Exception e) {
            cpuIdStr = null;
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
        map1.put("cpuId", cpuIdStr);

        String deviceIdStr = null;
        try {
            // Same cache-then-query steps as cpuId, using key dcs_imei and selection arg iid.
            SharedPreferences preference = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
            deviceIdStr = preference.getString("dcs_imei", null);
            if (TextUtils.isEmpty(deviceIdStr)) {
                Uri uri = Uri.parse("content://com.transsion.dataservice.provider/property");
                Cursor cur = context.getContentResolver().query(uri, null, null, new String[]{"iid"}, null);
                try {
                if (cur != null && cur.moveToNext()) {
                    deviceIdStr = cur.getString(0);
                    if (!TextUtils.isEmpty(deviceIdStr)) {
                        SharedPreferences.Editor edit = preference.edit();
                        edit.putString("dcs_imei", deviceIdStr);
                        edit.apply();
                    } else {
                        deviceIdStr = null;
                    }
                } else {
                    deviceIdStr = null;
                }
                } finally {
                if (cur != null) {
                    cur.close();
                }
                }
            }
        } catch (Exception e) {
            deviceIdStr = null;
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
        //添加设备id：手机上的字段是IID，值为获取到的设备id
        map1.put("imei", deviceIdStr);
        map1.put("androidVersion", Build.VERSION.RELEASE);
        String iso = null;
        try {
            // Any failure here, such as a missing telephony service, leaves iso null.
            iso = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        } catch (Exception e) {

        }
        map1.put("countryCode", iso);
        map1.put("buildModel", Build.MODEL);
        map1.put("buildBrand", Build.BRAND);
        String deviceName = null;
        try {
            deviceName = Settings.Global.getString(context.getContentResolver(), "device_name");
        } catch (Exception e) {

        }
        // Example: a blank name or the literal Android falls back to Build.MODEL; unknown is sent
        // only if that is empty too.
        if (TextUtils.isEmpty(deviceName) || TextUtils.equals(deviceName, "Android")) {
            deviceName = Build.MODEL;
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "unknown";
        }
        map1.put("deviceName", deviceName);
        map1.put("deviceRiskTypes", "");
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                // Both are epoch milliseconds; both keys are left out if the lookup throws.
                map1.put("appInstallTime", packageInfo.firstInstallTime);
                map1.put("appUpdateTime", packageInfo.lastUpdateTime);
            }
        } catch(Exception e) {

        }
        return map1;
    }

    /**
     * A saved value takes priority; the bundled resource string is the default when nothing has
     * been saved.
     */
    private String getPrivacyVersion(Context context) {        
        SharedPreferences preference = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String privacyVersion = preference.getString("privacy_version", context.getString(R.string.xn_privacy_version));
        return privacyVersion;
    }

    private String getUserAgreementVersion(Context context) {        
        SharedPreferences preference = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String userAgreementVersion = preference.getString("user_agreement_version", context.getString(R.string.xn_user_agreement_version));
        return userAgreementVersion;
    }

    private String getVersionName(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * Creates a random UUID the first time and saves it, so the same deviceNo is sent until
     * AccountPrefs is cleared or the value is emptied.
     */
    private String getDeviceIdFromLocal(Context context) {
        SharedPreferences preference = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);

        String device_id = preference.getString("device_no", null);

        if (device_id == null || "".equals(device_id)) {//reset device_no
            device_id = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = preference.edit();
            edit.putString("device_no", device_id);
            edit.apply();
        } else {
            device_id = preference.getString("device_no", null);
        }

        return device_id;
    }

    private String getTimezoneOffset(Context context) {
        // Integer division truncates toward zero: UTC+5:30 gives 19,800,000 ms / 3,600,000 = 5,
        // and UTC-3:30 gives -3. The offset includes daylight saving in effect now.
        int offset = Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis())/3600000;
        return String.valueOf(offset);
    }

    private String getLanguageFromLocal(Context context) {

        String language = "";
        Resources resources = context.getResources();
        if (resources != null) {
            // Read from a resource, so it follows the locale that resources resolve to; empty only
            // when there are no resources.
            language = resources.getString(R.string.xn_language);
        }
        return language;
    }

    private String getPackageName(Context context) {
        String packageName = null;
        try {
            // packageName stays null if the lookup throws.
            packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Reads the cached digest from pkg_sign and computes and stores it when absent. A null or
     * empty result also fails the check next time, so it is computed again.
     */
    private String getPkgSign(Context context) {
        String md5Signature = "";
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);

        md5Signature = sharedPreferences.getString( "pkg_sign", "");

        if (TextUtils.isEmpty(md5Signature)) {
            md5Signature = getPkgSign(context, getPackageName(context));
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString( "pkg_sign", md5Signature);
            edit.apply();
        }

        return md5Signature;
    }


    /**
     * Hex SHA-1 of the first signing certificate's encoded form. Flag 64 is
     * PackageManager.GET_SIGNATURES, which is needed for signatures to be filled. Returns "" when
     * the package is not found and null when digesting fails.
     */
    private String getPkgSign(Context context, String packageName) {
        // 获得包管理器
        PackageManager pm = context.getPackageManager();
        // 获得包的所有内容信息类
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, 64);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            DebugUtil.logMessage("\u4fe1\u606f\u4e3a null, \u5305\u540d = ", packageName, "AidlUtil");
            return "";
        }

        // 签名信息
        byte[] cert = packageInfo.signatures[0].toByteArray();
        // 将签名转换为字节数组流
        ByteArrayInputStream input = new ByteArrayInputStream(cert);
        // 证书工厂类
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        // X509 证书，X.509 是一种非常通用的证书格式
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        String hexString = null;
        try {
            // 摘要算法，这里使用 SHA1
            MessageDigest md5 = MessageDigest.getInstance("SHA1");
            // 证书的摘要
            byte[] publicKey = md5.digest(c.getEncoded());
            // 字节到十六进制的格式转换
            hexString = DeviceIdProvider.toHex(publicKey);
        } catch (NoSuchAlgorithmException | CertificateEncodingException e1) {
            e1.printStackTrace();
        }
        return hexString;
    }

}
