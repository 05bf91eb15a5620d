package app.config;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.d0_2;

import com.bumptech.glide.load.EncodeStrategy;
import com.transsion.ga.anateh;
import com.transsion.sdk.oneid.d_2;

import app.config2.RemoteConfigStore;

import bounce.BounceCanceller;

import crash.CrashFileStore;

import curve.EllipticCurve;

import drawable.BitmapWrapper;

import events.EventContinuation;
import events.ListenerEvent;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import layers.Layer;

import logging.ErrorLogger;

import org.json.JSONObject;

import encoding.EncodeOptions;
import encoding.ResourceEncoder;

import pool.BitmapStore;

import registry.PendingRegistry;

import sdkconfig.ConfigItem;
import sdkconfig.EventEntry;
import sdkconfig.GlobalConfig;
import sdkconfig.SdkConfig;
import sdkconfig.SdkUtils;

import sdkstate.SdkState;

import support.holder.ObjectHolder;

import util.ByteUtil;

import resources.Resource;

import core.AbstractEngine;

public final class DataHolder implements ResourceEncoder, EventContinuation, BounceCanceller {
    public static volatile DataHolder instance;
    public final int type;
    public Object first;
    public Object second;

    public DataHolder(RemoteConfigStore config) {
        type = 0;
        this.second = new DataHolder(10);
        this.first = config;
    }

    @Override
    public final void cancelBounce() {
        try {
            Log.d("BounceEffect", "cancelTranBounceAnimation called " + ((Class) this.second).toString());
            ((Class) this.second).getMethod("cancelTranBounceAnimation").invoke(this.first);
        } catch (Throwable t) {
            Log.e("BounceEffect", "cancelTranBounceAnimation not found." + ((Class) this.second).toString());
        }
    }

    public DataHolder(Layer layer) {
        type = 8;
        this.second = Collections.synchronizedMap(new HashMap<>());
        this.first = layer;
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(EncodeOptions options) {
        return ((ResourceEncoder) this.second).getEncodeStrategy(options);
    }

    @Override
    public final Object removeEntry(ListenerEvent event) {
        PendingRegistry registry = (PendingRegistry) this.first;
        Pair pair = (Pair) this.second;
        synchronized (registry) {
            registry.pending.remove(pair);
        }
        return event;
    }

    public DataHolder(AbstractEngine manager) {
        type = 12;
        this.second = new Vector();
        this.first = manager;
    }

    @Override
    public final boolean encodeToFile(Object obj, File file, EncodeOptions options) {
        Resource resource = (Resource) obj;
        return ((ResourceEncoder) this.second).encodeToFile(new BitmapWrapper(((BitmapDrawable) resource.get()).getBitmap(), (BitmapStore) this.first), file, options);
    }

    public DataHolder(View view, Class cls) {
        type = 14;
        this.first = view;
        this.second = cls;
    }

    public DataHolder(Object obj, int i, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    public DataHolder(EllipticCurve.PrimeCurve curve, d0_2 source) {
        type = 13;
        this.first = source;
        this.second = new ObjectHolder(curve.fromBigInteger((BigInteger) source.a), 7);
    }

    public DataHolder(byte[] key) {
        type = 11;
        byte[] iv = "abcdefghijk1mnop".getBytes();
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            this.first = Cipher.getInstance("AES/CBC/PKCS5Padding");
            ((Cipher) this.first).init(1, secretKeySpec, new IvParameterSpec(iv));
            SecretKeySpec secretKeySpec2 = new SecretKeySpec(key, "AES");
            this.second = Cipher.getInstance("AES/CBC/PKCS5Padding");
            ((Cipher) this.second).init(2, secretKeySpec2, new IvParameterSpec(iv));
        } catch (Exception e) {
            d_2.a.b(Log.getStackTraceString(e));
        }
    }

    public DataHolder(int i) {
        type = i;
        if (i == 2) {
            this.first = new HashMap<>();
            this.second = new HashMap<>();
        } else if (i == 10) {
            this.first = new GlobalConfig();
            this.second = new CopyOnWriteArrayList();
        } else if (i == 4) {
            this.first = new float[48];
            this.second = new ArrayList<>();
        } else if (i == 5) {
            this.first = new ConcurrentHashMap<>(16, 0.75F, 10);
            this.second = new ReferenceQueue<>();
        } else {
            // mail provider domains: the most common ones first, then the rest
            this.first = new ArrayList<>(Arrays.asList(new String[]{"gmail.com", "hotmail.com", "yahoo.com",
                    "outlook.com"}));
            this.second = new ArrayList<>(Arrays.asList(new String[]{"msn.com", "aol.com", "ask.com", "live.com",
                    "qq.com", "0355.net", "yeah.net", "mail.com", "walla.com", "inbox.com", "163.com",
                    "163.net", "263.net", "3721.net", "126.com", "sina.com", "21cn.com", "sohu.com",
                    "tom.com", "etang.com", "eyou.com", "56.com", "x.cn", "chinaren.com", "sogou.com",
                    "citiz.com", "cyber.net.pk", "omantel.net.om", "libero.it", "webmail.co.za",
                    "xtra.co.nz", "pacific.net.sg", "FASTMAIL.FM", "emirates.net.ae", "eim.ae", "net.sy",
                    "scs-net.org", "mail.sy", "ttnet.net.tr", "superonline.com", "yemen.net.ye", "y.net.ye",
                    "cytanet.com.cy", "cyber.net.pk", "vsnl.com", "wilnetonline.net", "cal3.vsnl.net.in",
                    "rediffmail.com", "sancharnet.in", "NDF.VSNL.NET.IN", "DEL3.VSNL.NET.IN", "yandex.ru",
                    "MAIL.RU", "ADSL.LOXINFO.COM", "SCS-NET.ORG", "EMIRATES.NET.AE", "QUALITYNET.NET",
                    "hn.vnn.vn", "hcm.fpt.vn", "hcm.vnn.vn", "zamnet.zm", "amet.com.ar", "infovia.com.ar",
                    "mt.net.mk", "sotelgui.net.gn", "prodigy.net.mx", "citechco.net", "africaonline.co.zw",
                    "samara.co.zw", "zol.co.zw", "mweb.co.zw", "aviso.ci", "africaonline.co.ci",
                    "afnet.net", "mti.gov.na", "namibnet.com", "iway.na", "be-local.com", "infoclub.com.np"}));
        }
    }

    public final ConfigItem findItemById(int i) {
        if (SdkUtils.isNotEmpty((List) this.second)) {
            for (ConfigItem item : (List<ConfigItem>) this.second) {
                if (item.id == i) {
                    return item;
                }
            }
        }
        return null;
    }

    public static float parseTemperature(byte[] data) {
        int low = data[0] & 255;
        int high = data[1] << 8;
        float f = ((float) (high & 65280 | low)) / 10.0f;
        return (f < 30.0f || f > 45.0f) ? 0.0f : f;
    }

    public final List truncateToWindow(int i, List list) {
        if (list.isEmpty()) {
            return null;
        }
        int limit = ByteUtil.getMaxCount() / i;
        if (list.size() <= limit) {
            return list;
        }
        ArrayList arrayList = new ArrayList(list);
        while (limit < list.size()) {
            arrayList.set(limit, 0.0f);
            limit++;
        }
        return arrayList;
    }

    public final void setValues(ArrayList arrayList) {
        switch (type) {
            case 0:
                ((DataHolder) this.second).setValues(arrayList);
                return;
            default:
                ((List) this.second).clear();
                ((List) this.second).addAll(arrayList);
                return;
        }
    }

    public final byte[] encrypt(String str) {
        if (((Cipher) this.first) != null) {
            try {
                return ((Cipher) this.first).doFinal(str.getBytes("UTF-8"));
            } catch (Exception e) {
                d_2.a.b(Log.getStackTraceString(e));
            }
        }
        return null;
    }

    public final List getList() {
        switch (type) {
            case 0:
                return ((DataHolder) this.second).getList();
            default:
                return (List) this.second;
        }
    }

    public final void initSdkConfig() {
        String str;
        try {
            byte[] bytes = SdkUtils.hexToBytes("63D4BEBEBC7ABCA4BC6A796B6AB06B766A6C7D706B6B756F70B07B6F71A4A5AEBCB2D4BEBEBC6A69BCA4BC7A6B69B16A796B6AB06B767D72726A6C65B07B6F71BCB2D4BEBEBC6A7BBCA4BC7A6B7BB16A796B6AB06B767D72726A6C65B07B6F71BCB2D4BEBEBC6F69BCA4BC7A6B69B06B767D72726A6C65B07B6F71BCB2D4BEBEBC6F7BBCA4BC7A6B7BB06B767D72726A6C65B07B6F71BCB2D4BEBEBC7BBCA4BCAF726F777B6F7078AF68A8AF696E726F7D7A7B6F7078BCB2D4BEBEBC77BCA4BCAF726F777B6F7078AF68ADAF6B797B6C796ABCB2D4BEBEBC69BCA4BCAF7D6A7679707DAF7B76797B736E6F75706AAF68ACAF696E726F7D7ABCB2D4BEBEBC787BBCA4BC68AEAC7BBCB2D4BEBEBC787ABCA4BC68AEAC7ABCB2D4BEBEBC7879BCA4BC68AEAC79BCB2D4BEBEBC7568BCA4BC7D7C7B7A79787776757473AD71706F6EBCB2D4BEBEBC67BCA4BCABA7ADA899A99B9CAD9CA5A6AC9BAEABA9AEADAB99A9ACADA8A79D9D98A9AA9DBCD461D4D4");
            if (bytes != null) {
                int length = bytes.length;
                // each byte is stored as 222 minus its value
                for (int i = 0; i < length; i++) {
                    bytes[i] = (byte) (222 - ((char) bytes[i]));
                }
                str = new String(bytes);
            } else {
                str = "";
            }
            SdkConfig.parse(str);
        } catch (Exception e) {
            ErrorLogger.e(Log.getStackTraceString(e));
            anateh.a("initSDKConfig", e);
        } finally {
            RemoteConfigStore config = (RemoteConfigStore) this.first;
            config.setSubDirectory(SdkConfig.subDirectory);
            config.key = SdkConfig.storeKey;
        }
    }

    public final void createMarkerFile() {
        try {
            CrashFileStore store = (CrashFileStore) this.second;
            String str = (String) this.first;
            new File(store.directory, str).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.first), e);
        }
    }

    public final void refreshConfig() {
        long interval = 0;
        int i = this.type;
        switch (i) {
            case 0:
                try {
                    initSdkConfig();
                    String readConfig = ((RemoteConfigStore) this.first).readConfig();
                    DataHolder loaded;
                    if (!TextUtils.isEmpty(readConfig)) {
                        try {
                            JSONObject json = new JSONObject(readConfig);
                            loaded = new DataHolder(10);
                            GlobalConfig parsed = GlobalConfig.fromJson(json.getJSONObject("global_config"));
                            if (parsed != null) {
                                loaded.first = parsed;
                            }
                        } catch (Exception e) {
                            ErrorLogger.e(Log.getStackTraceString(e));
                            anateh.a("fromJSON", e);
                            loaded = null;
                        }
                    } else {
                        loaded = null;
                    }
                    if (loaded == null) {
                        ((RemoteConfigStore) this.first).saveConfig(((DataHolder) this.second).toJson());
                    } else {
                        this.second = loaded;
                    }
                    ConfigItem findItemById = ((DataHolder) this.second).findItemById(SdkState.appId);
                    if (findItemById != null) {
                        CopyOnWriteArrayList entries = findItemById.entries;
                        if (!SdkUtils.isEmpty(entries)) {
                            interval = ((EventEntry) entries.get(0)).policy.interval;
                        }
                        String tag = SdkConfig.tag;
                        SdkConfig.reportInterval = interval < 30000L ? 30000L : interval;
                    }
                    return;
                } catch (Exception e2) {
                    ErrorLogger.e(Log.getStackTraceString(e2));
                    return;
                }
            default:
                for (ConfigItem item : (List<ConfigItem>) this.second) {
                    item.counter = 0L;
                    item.setLastTime(-1L);
                }
                GlobalConfig config = (GlobalConfig) this.first;
                config.counter = 0L;
                config.lastTime = -1L;
        }
    }

    public final Pair pickRandomSample() {
        ArrayList keys = ((GlobalConfig) ((DataHolder) this.second).first).keys;
        if (SdkUtils.isNotEmpty(keys)) {
            int index = (int) (System.currentTimeMillis() % ((long) keys.size()));
            return new Pair(Integer.valueOf(index), (byte[]) keys.get(index));
        }
        return new Pair(Integer.valueOf(0), SdkConfig.defaultKey);
    }

    public final String toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("global_config", ((GlobalConfig) this.first).toJson());
            return jSONObject.toString();
        } catch (Exception e) {
            ErrorLogger.e(Log.getStackTraceString(e));
            anateh.a("toJSON", e);
            return "";
        }
    }
}
