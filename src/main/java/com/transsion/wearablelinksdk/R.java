package com.transsion.wearablelinksdk;

/**
 * 资源文件占位
 */
public final class R {

    private R() {
    }

}
