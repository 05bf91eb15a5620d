package com.transsion.transvasdk.utils.textnormalizer;

import java.util.ArrayList;

/**
 * extract returns start/end pairs, null or empty for none. replace rewrites one span.
 */
public interface Replace {
    // normalizer need to implement replace interface
    String replace(String s,int start,int end) throws Exception;
    ArrayList<Integer> extract(String s);
}
