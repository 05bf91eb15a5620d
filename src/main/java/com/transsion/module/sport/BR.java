package com.transsion.module.sport;

/**
 * Data-binding variable ids of the sport module; 0 is "_all", as in DataBinderMapperImpl's table.
 */
public final class BR {
    public static final int _all = 0;
}
