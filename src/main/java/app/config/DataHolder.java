/*
 * Pairs a fixed integer code with two mutable untyped slots, which callers either fill directly or
 * let the int constructor fill with fresh containers chosen by that code. The static helper does
 * not touch instance state; it turns two raw bytes into a scaled reading.
 */
package app.config;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class DataHolder {
    public final int type;
    public Object first;
    public Object second;

    public DataHolder(Object obj, int i, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Codes 2, 4 and 5 each pick a specific container pair; every other code, including 0 and
     * negatives, falls through to the two domain lists, which are copied into ArrayLists so
     * callers can add or remove entries.
     */
    public DataHolder(int i) {
        type = i;
        if (i == 2) {
            this.first = new HashMap<>();
            this.second = new HashMap<>();
        } else if (i == 4) {
            this.first = new float[48];
            this.second = new ArrayList<>();
        } else if (i == 5) {
            // Initial capacity 16, load factor 0.75 and a concurrency level of 10.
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

    /**
     * Reads data[0] as the low byte and data[1] as the high byte, then divides by ten: bytes 0x6E,
     * 0x01 give 366, so 36.6. The array needs at least two bytes.
     */
    public static float parseTemperature(byte[] data) {
        int low = data[0] & 255;
        // Shifting a signed byte sign-extends it, so the 0xFF00 mask below keeps only that byte's
        // eight bits.
        int high = data[1] << 8;
        float f = ((float) (high & 65280 | low)) / 10.0f;
        // Results below 30.0 or above 45.0 come back as 0; both bounds themselves are returned
        // unchanged.
        return (f < 30.0f || f > 45.0f) ? 0.0f : f;
    }
}
