/*
 * Compares two cities by name and ranks a null city before any non-null one, with two null cities
 * counted as equal.
 */
package com.transsion.module.device.viewmodel;

import com.transsion.common.db.entity.City;

import java.util.Comparator;

/**
 * Orders cities by name, using String's case-sensitive natural order.
 */
public final class NullSafeCityNameComparator implements Comparator<City> {
    @Override
    public int compare(City o1, City o2) {
        // This -1 is kept only when o1 is null and o2 is not.
        int res = -1;
        if (o1 != null && o2 != null) {
            res = o1.getCityName().compareTo(o2.getCityName());
        } else if (o1 == o2) {
            res = 0;
        } else if (o2 == null) {
            res = 1;
        }
        return res;

    }
}
