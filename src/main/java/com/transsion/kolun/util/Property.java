/*
 * Keeps a named string-to-string property map that several threads can use, reads entries back as
 * typed values, and turns the map into UTF-8 JSON bytes and back, optionally through DataSecurity
 * encryption. Every access to the map locks on the map itself. Writes made through set notify an
 * optional listener when the stored text actually changes. covertToBytes and loadFromBytes form
 * the round trip, and update and the copy constructor merge another instance in through set.
 */
package com.transsion.kolun.util;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.transsion.kolun.data.DataSecurity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Property {
    private final String mName;
    /**
     * Holds the entries and also serves as the lock for every read and write, because ArrayMap has
     * no locking of its own.
     */
    private final ArrayMap<String, String> mProperties = new ArrayMap<>();
    /**
     * Called synchronously from set while the map lock is held; null means no notifications.
     */
    private PropertyChangedListener mListener;

    public static final String CHAR_SET = "utf-8";

    public Property() {
        mName = getClass().getSimpleName();
    }

    public Property(String name) {
        mName = name;
    }

    public Property(Property properties) {
        mName = getClass().getSimpleName();
        if (properties != null) {
            ArrayMap<String, String> source;
            // The source is copied under its own lock, which is then released, so the two locks
            // are never held together.
            synchronized (properties.mProperties) {
                source = new ArrayMap<>(properties.mProperties);
            }
            synchronized (mProperties) {
                for (int i = 0; i < source.size(); i++) {
                    String key = source.keyAt(i);
                    String value = source.valueAt(i);
                    set(key, value);
                }
                // Assigned only after the loop, so copying the entries fires no onChanged calls,
                // while later writes do notify the shared listener.
                mListener = properties.mListener;
            }
        }
    }

    public Property(String name, PropertyChangedListener listener) {
        mListener = listener;
        mName = name;
    }

    public Property(PropertyChangedListener listener) {
        mListener = listener;
        mName = getClass().getSimpleName();
    }

    public interface PropertyChangedListener {
        void onChanged(Property prop, String key, String value);
    }

    private void clear() {
        synchronized (mProperties) {
            mProperties.clear();
        }
    }

    public byte[] encrypt(byte[] data) {
        try {
            // On any failure the result is an empty array, so covertToBytes then returns zero
            // bytes rather than the plain JSON.
            return DataSecurity.encrypt(data, 0);
        } catch (Exception e) {
            KolunLog.e(getClass().getSimpleName(), "Failed to encrypt " + e);
            return new byte[0];
        }
    }

    public byte[] decrypt(byte[] data) {
        try {
            return DataSecurity.decrypt(data, 0);
        } catch (Exception e) {
            KolunLog.e(getClass().getSimpleName(), "Failed to decrypt " + e);
            // Unlike encrypt, a failure hands back the input unchanged, which loadFromBytes then
            // tries to parse as plain JSON.
            return data;
        }
    }

    public String get(String key) {
        return get(key, "");
    }

    public String get(String key, String defaultValue) {
        synchronized (mProperties) {
            String v = mProperties.get(key);
            if (v != null) {
                return v;
            } else {
                return defaultValue;
            }
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // A missing key, a stored null and stored empty text all fall back to the default; any
        // other text is true only when it equals "true", ignoring case.
        String value = get(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Boolean.parseBoolean(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        String value = get(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Float.parseFloat(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        String value = get(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                // Text such as "12abc", or a number beyond the int range, throws
                // NumberFormatException, so the default is returned instead.
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        String value = get(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public ArrayList<String> getAllKeys() {
        synchronized (mProperties) {
            // Returns a copy, so callers can iterate it without holding the lock and without
            // seeing later changes.
            return new ArrayList<>(mProperties.keySet());
        }
    }

    public String getName() {
        return mName == null ? getClass().getSimpleName() : mName;
    }

    public String getString(String key, String defaultValue) {
        String value = get(key);
        // An entry stored as empty text is treated the same as a missing one, so the default is
        // returned.
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return defaultValue;
        }
    }

    public String set(String key, String value) {
        // Null or empty keys are rejected without storing anything, and the result is then ""
        // rather than the previous value.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        synchronized (mProperties) {
            String v = mProperties.put(key, value);
            if (mListener != null) {
                // Null and empty text count as equal, so the listener fires only on a real change.
                // For example, with "a" holding "1", set("a", "1") is silent, while set("a", "2")
                // reports "2" and returns "1". A stored null stays null in the map, but the
                // listener receives "".
                String oldValue = v == null ? "" : v;
                value = value == null ? "" : value;
                if (!oldValue.equals(value)) {
                    mListener.onChanged(this, key, value);
                }
            }
            return v;
        }
    }


    public int size() {
        synchronized (mProperties) {
            return mProperties.size();
        }
    }

    public JSONObject toJSONObject() {
        synchronized (mProperties) {
            try {
                JSONObject json = new JSONObject();
                for (int i = 0; i < mProperties.size(); i++) {
                    json.put(mProperties.keyAt(i), mProperties.valueAt(i));
                }
                return json;
            } catch (JSONException e) {
                KolunLog.w(getClass().getSimpleName(), "Failed to convert to json" + e);
                return new JSONObject();
            }
        }
    }

    public byte[] covertToBytes() {
        // Encrypts by default, while loadFromBytes(byte[]) does not decrypt, so bytes from this
        // overload must be read back with loadFromBytes(bytes, true).
        return covertToBytes(true);
    }

    public byte[] covertToBytes(boolean encryptData) {
        try {
            KolunLog.d(getClass().getSimpleName(), "covertToBytes " + toJSONObject().toString());
            byte[] jsonBytes = toJSONObject().toString().getBytes(CHAR_SET);
            return encryptData ? encrypt(jsonBytes) : jsonBytes;
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

    /**
     * Convert json object to properties.
     *
     * @param json
     * @throws JSONException
     */
    public ArrayMap<String, String> fromJsonObject(JSONObject json) throws JSONException {
        if (json == null) {
            throw new RuntimeException("json object must not null");
        }
        ArrayMap<String, String> newProperties = new ArrayMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            // Only string values are accepted. A number, boolean, nested object or JSON null
            // throws, so {"a":"1","b":2} is rejected as a whole. The result is a new map, and this
            // instance is left unchanged.
            if (value instanceof String) {
                newProperties.put(key, (String) value);
            } else {
                throw new RuntimeException("not expect " + value);
            }
        }
        return newProperties;
    }

    /**
     * Load properties from byte array without decrypting the data.
     *
     * @param bytes
     * @return true : success, false : failed.
     */
    public boolean loadFromBytes(byte[] bytes) {
        return loadFromBytes(bytes, false);
    }

    /**
     * Load properties from byte array.
     *
     * @param bytes
     * @param decryptData : decrypt property data.
     * @return true : success, false : failed.
     */
    public boolean loadFromBytes(byte[] bytes, boolean decryptData) {
        if (bytes == null) {
            return false;
        }
        try {
            byte[] jsonBytes = decryptData ? decrypt(bytes) : bytes;
            String json = new String(jsonBytes, CHAR_SET);
            // Parsing finishes before the map is touched, so malformed JSON, a non-string value or
            // bad bytes return false and keep the current entries.
            ArrayMap<String, String> newProperties = fromJsonObject(new JSONObject(json));

            if (newProperties == null) {
                return false;
            }

            synchronized (mProperties) {
                // Replaces every entry at once under the lock and bypasses set, so the listener is
                // not told about the loaded values.
                mProperties.clear();
                mProperties.putAll(newProperties);
                return true;
            }
        } catch (JSONException | RuntimeException | UnsupportedEncodingException e) {
            KolunLog.w(getClass().getSimpleName(), "Exception in loadFromBytes " + e);
            return false;
        }
    }

    @Override
    public String toString() {
        return mName + " " + toJSONObject().toString();
    }

    public void update(Property properties) {
        if (properties == null) return;

        ArrayMap<String, String> source;
        // Merges rather than replaces: keys missing from the source are kept, and each changed key
        // notifies the listener through set.
        synchronized (properties.mProperties) {
            source = new ArrayMap<>(properties.mProperties);
        }
        synchronized (mProperties) {
            for (int i = 0; i < source.size(); i++) {
                String key = source.keyAt(i);
                String value = source.valueAt(i);
                set(key, value);
            }
        }
    }
}
