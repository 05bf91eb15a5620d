/*
 * Shares one static SoftReference to an AppCompatActivity through the nested holder, reached via
 * Companion; the activity may be collected, so get() can return null.
 */
package com.transsion.spi.mine;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.SoftReference;

public interface Utils
{
    public static final CacheHolder Companion = CacheHolder.INSTANCE;

    public final static class CacheHolder {
        public static SoftReference<AppCompatActivity> softInstance;
        public static final CacheHolder INSTANCE = new CacheHolder();
    }
    
}
