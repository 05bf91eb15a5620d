package com.transsion.module.sport.base;

/**
 * marker interface
 */
public interface SportBaseMarkerA {
}
