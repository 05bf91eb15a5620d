/*
 * Empty TypeToken subclass capturing the generic type Object for Gson.
 */
package com.transsion.healthlife.devicemanager.utils;

import com.google.gson.reflect.TypeToken;

public final class GsonUtilsKt$genericType$1 extends TypeToken<Object> {
}
