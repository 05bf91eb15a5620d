// Stand-in for a shrunk comparator that its caller finds under this name: orders keyword matches
// larger first, then by start, the order in which overlapping matches are dropped.
package com.google.android.gms.location;

import org.ahocorasick.interval.Intervalable;

import java.util.Comparator;

public final class q_2 implements Comparator<Object> {
    public q_2(int kind) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        Intervalable a = (Intervalable) o1;
        Intervalable b = (Intervalable) o2;
        int order = b.size() - a.size();
        return order != 0 ? order : a.getStart() - b.getStart();
    }
}
