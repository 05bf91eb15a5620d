package com.transsion.common.view;

public interface SizeCallback {
    /**
     * Reports a size as two int values.
     */
    void onSize(int with, int height);
}
