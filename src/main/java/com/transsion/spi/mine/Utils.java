package com.transsion.spi.mine;

import androidx.appcompat.app.c_2;

import java.lang.ref.SoftReference;

public interface Utils
{
    public static final CacheHolder Companion = CacheHolder.INSTANCE;

    public final static class CacheHolder {
        /**
         * Soft reference: the object may be cleared under memory pressure, so get() can return
         * null.
         */
        public static SoftReference<c_2> softInstance;
        public static final CacheHolder INSTANCE = new CacheHolder();
    }
    
}
