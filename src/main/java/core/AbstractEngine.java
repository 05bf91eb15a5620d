/*
 * Base for engines that pair abstract hooks (statements, parameters, curve points, name parsing,
 * paths, layout) with concrete helpers and no-op event callbacks. The constructor fixes a type
 * code, 18 by default, and toString uses it to choose its format. Static helpers compare X.500
 * distinguished names: matchNameSets pairs each relative name with an unused equal one through
 * equalNames. multiplyPoint wraps the subclass's multiplyRaw with sign handling and a validity
 * check. parseObjectId turns an attribute string into a value, either by decoding '#'-prefixed hex
 * or by delegating to createName.
 */
package core;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import com.realsil.sdk.dfu.model.DfuProgressInfo;

import asn1.ImageTable10;
import asn1.OadDownloader;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import asn1.StringValue;

import ec.CurvePoint;

import event.Event;

import io.grpc.Status;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Hashtable;

import layout.CarouselHost;

import operation.Operation;

import org.bouncycastle.asn1.ASN1ParsingException;

import provider.Providers;

import registry.ProviderRegistry;

import ble.dispatch.BleDataUtils;

import x500.DistinguishedName;
import x500.RelativeName;
import x500.TypeAndValue;

public abstract class AbstractEngine implements Operation {

    /**
     * Type code read by toString; only the value 12 selects the statement format.
     */
    public final int type;

    public AbstractEngine() {
        type = 18;
    }

    public AbstractEngine(int initialType) {
        type = initialType;
    }

    public abstract void applyTypeface(Typeface typeface, boolean modified);

    public abstract String getStatement();

    public abstract boolean isOpen();

    public abstract int getSize();

    /**
     * True only when getParam("noResult") returns Boolean.TRUE; null or any other value, including
     * a non-Boolean, gives false.
     */
    public boolean isNoResult() {
        return Boolean.TRUE.equals(getParam("noResult"));
    }

    public abstract void setCacheMode(int cacheMode);

    public abstract byte[] getBlob();

    public abstract short getShortValue();

    public abstract int[] toIntArray(byte[] data);

    public abstract float getFloatValue(Object obj);

    public abstract void setFloatValue(Object obj, float value);

    public abstract Object getParam(String key);

    public abstract void setFlag(int flag, boolean on);

    public static void registerProvider() {
        ProviderRegistry.register(Providers.Holder.INSTANCE.provider);
    }

    /**
     * Compares two relative names by position: the value counts must match, and each pair at the
     * same index must be the same object, or have matching types and equal canonical values.
     * Because order matters, {cn, o} and {o, cn} compare unequal.
     */
    public final static boolean equalNames(RelativeName oid1, RelativeName oid2) {

        if(oid1.values.elements.length == oid2.values.elements.length) {
            TypeAndValue[] su1 = oid1.getTypesAndValues();
            TypeAndValue[] su2 = oid2.getTypesAndValues();

            if(su1.length == su2.length) {
                for(int i = 0;i != su1.length;i++) {
                    TypeAndValue s = su1[i];
                    TypeAndValue d = su2[i];
                    // Two null entries match through s == d, but a single null fails; the empty
                    // branch means a match and lets the loop continue.
                    if(s == d || s != null && d != null && s.type.matches(d.type)
                    && BleDataUtils.canonicalDnValue(s.value).equals(BleDataUtils.canonicalDnValue(d.value))) {
                    } else {
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }

    /**
     * True when both names hold the same number of relative names and every entry of first finds
     * an equal, unused entry in second. Each matched entry of names2 is set to null, which writes
     * into the array that second.getRelativeNames() returned.
     */
    public final static boolean matchNameSets(DistinguishedName first, DistinguishedName second) {
        RelativeName[] names1 = first.getRelativeNames();
        RelativeName[] names2 = second.getRelativeNames();
        if(names1.length != names2.length) {
            return false;
        }
        // 首个元素的类型不同时, 按逆序查找匹配项
        boolean reversed = false;
        // Types are compared only when both first entries are non-null; otherwise the forward scan
        // is used.
        if(names1[0].getFirst() != null && names2[0].getFirst() != null) {
            if(!names1[0].getFirst().type.matches(names2[0].getFirst().type)) {
                reversed = true;
            }
        }

        for(int i = 0;i != names1.length;i++) {
            boolean found = false;
            if(reversed) {
                for(int j = names2.length - 1;j >= 0;j--) {
                    if(names2[j] != null) {
                        if(equalNames(names1[i], names2[j])) {
                            found = true;
                            // Consuming the match stops it from pairing twice: first [A, A]
                            // against second [A, B] fails, because the second A finds no unused
                            // match.
                            names2[j] = null;
                            break;
                        }
                    }
                }
            } else {
                for(int j = 0;j != names2.length;j++) {
                    if(names2[j] != null) {
                        if(equalNames(names1[i], names2[j])) {
                            found = true;
                            names2[j] = null;
                            break;
                        }
                    }
                }
            }
            if(!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new Hashtable with the same key-to-value mappings; the key and value objects are
     * shared with the source, not duplicated.
     */
    public final static Hashtable copyTable(Hashtable hashtable) {
        Hashtable table = new Hashtable<>();
        Enumeration enumeration = hashtable.keys();

        while(enumeration.hasMoreElements()) {
            Object key = enumeration.nextElement();
            table.put(key, hashtable.get(key));
        }
        return table;
    }

    @Override
    public String toString() {
        // A param that is missing and returns null prints as "null" through string concatenation.
        switch(type) {
            case 12:
                return getStatement() + " " + getParam("sql") + " " + getParam("arguments");
            default:
                return super.toString();
        }
    }

    public abstract CurvePoint getPoint(int index);

    /**
     * Scalar multiplication: a zero scalar or an infinity input yields the curve's infinity.
     * Otherwise multiplyRaw runs on |k| and the result is negated for a negative scalar, so -3
     * gives -(3P). The result must pass isValid(false, false), or an IllegalStateException is
     * thrown.
     */
    public final CurvePoint multiplyPoint(CurvePoint point, BigInteger validater) {

        int k = validater.signum();
        if(k == 0 || point.isInfinity()) {
            return point.curve.getInfinity();
        }

        CurvePoint q = multiplyRaw(point, validater.abs());

        if(k < 0) {
            q = q.negate();
        }

        if(q.isValid(false, false)) {
            return q;
        } else {
            throw new IllegalStateException("Invalid result");
        }
    }

    public abstract CurvePoint multiplyRaw(CurvePoint point, BigInteger validater);

    public abstract ASN1ObjectIdentifier resolveName(String oid);

    /**
     * A '#' prefix marks hex: "#0a1b" yields the bytes 0x0a and 0x1b for OadDownloader.fromBytes.
     * An odd trailing digit is dropped by the integer division, so "#abc" gives one byte. An
     * IOException becomes an ASN1ParsingException naming type.id. Otherwise one leading backslash
     * is stripped before createName.
     */
    public final ImageTable10 parseObjectId(String oid, ASN1ObjectIdentifier type) {
        // 以'#'开头的值为十六进制编码
        if(oid.length() != 0 && oid.charAt(0) == '#') {
            try {
                byte[] bytes = new byte[(oid.length() - 1) / 2];
                for(int i = 0;i != bytes.length;i++) {
                    char high = oid.charAt(1 + 2 * i);
                    char low = oid.charAt(2 + 2 * i);
                    // The high digit fills the upper four bits, so 'a' then '1' gives 0xa1.
                    bytes[i] = (byte) (BleDataUtils.hexDigitValue(high) << 4 | BleDataUtils.hexDigitValue(low));
                }

                return OadDownloader.fromBytes(bytes);
            } catch(IOException e) {
                throw new ASN1ParsingException("can't recode value for oid " + type.id);
            }
        } else {
            if(oid.length() != 0 && oid.charAt(0) == '\\') {
                oid = oid.substring(1);
            }
            return createName(oid, type);
        }
    }

    /**
     * The default wraps the text in a StringValue whatever the type; subclasses may override this.
     */
    public ImageTable10 createName(String name, ASN1ObjectIdentifier type) {
        return new StringValue(name);
    }

    public abstract String formatName(DistinguishedName name);

    public abstract Path createPath(float startX, float startY, float endX, float endY);

    public abstract com.google.android.material.carousel.a_2 createLayoutManager(CarouselHost host, View child);

    /**
     * Every event callback does nothing by default, so a subclass overrides only those it needs.
     */
    public void onEvent(Event event) {}

    public void onDfuProgress(DfuProgressInfo progressInfo) {}

    public void onStatus(Status status) {}

    public void onIntEvent(int intState) {}

    public void onFlagEvent(int flag) {}

    public void onTimeEvent(long time) {}

    public void onLongEvent(long longState) {}

    public void onRangeEvent(int start, long count, long countState) {}

    public void onCountEvent(int count) {}

    public void onAmountEvent(long amount) {}

    public void onSizeEvent(long size) {}

    public void onPairEvent(int count, long pair) {}

    public void onModeEvent(int eventType) {}

    public void onAlignEvent(int newConnectionType) {}
}
