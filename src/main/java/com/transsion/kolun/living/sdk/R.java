package com.transsion.kolun.living.sdk;

public final class R {
    private R() {
    }
}
