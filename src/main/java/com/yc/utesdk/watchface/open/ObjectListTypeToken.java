/*
 * Gson TypeToken subclass that keeps the List<Object> type argument available at runtime.
 */
package com.yc.utesdk.watchface.open;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ObjectListTypeToken extends TypeToken<List<Object>> {
}
