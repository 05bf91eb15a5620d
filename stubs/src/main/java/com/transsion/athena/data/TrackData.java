// Stand-in for the Athena analytics SDK's event data: keeps the values added to it.
package com.transsion.athena.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackData {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public TrackData add(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
