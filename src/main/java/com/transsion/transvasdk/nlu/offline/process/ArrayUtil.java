package com.transsion.transvasdk.nlu.offline.process;

import java.util.Arrays;

/**
 * Array helpers for the BM25 ranking.
 */
public class ArrayUtil {

    /**
     * The indexes of a in the order that sorts its values, ascending or descending. Equal values
     * keep their index order.
     */
    public static int[] argsort(float[] a, boolean ascending) {
        Integer[] indexes = new Integer[a.length];
        for (int i = 0; i < a.length; i++) {
            indexes[i] = i;
        }
        Arrays.sort(indexes, (left, right) -> ascending
                ? Float.compare(a[left], a[right]) : Float.compare(a[right], a[left]));
        int[] sorted = new int[a.length];
        for (int i = 0; i < a.length; i++) {
            sorted[i] = indexes[i];
        }
        return sorted;
    }
}
