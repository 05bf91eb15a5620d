package com.transsion.kolun.secure.res.access;

public final class R {
  private R() {
  }

}
