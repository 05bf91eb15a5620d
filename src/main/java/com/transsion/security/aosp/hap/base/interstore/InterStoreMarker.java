package com.transsion.security.aosp.hap.base.interstore;

/// 标记接口
public interface InterStoreMarker {}
