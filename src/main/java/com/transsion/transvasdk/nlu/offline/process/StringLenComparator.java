/*
 * Orders strings by length alone, shortest first; equal lengths compare as 0, so a stable sort
 * keeps their input order.
 */
package com.transsion.transvasdk.nlu.offline.process;

import java.util.Comparator;

class StringLenComparator implements Comparator<String> {

    public int compare(String a, String b) {
        if (a.length() < b.length()) {
            return -1;
        } else if (a.length() > b.length()) {
            return 1;
        } else {
            return 0;
        }
    }

}
