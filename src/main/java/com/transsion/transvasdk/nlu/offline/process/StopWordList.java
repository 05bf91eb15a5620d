/*
 * Removes stop words from space-separated text: each token is kept only when the stored list does
 * not hold it exactly, so matching is case-sensitive and order is preserved.
 */
package com.transsion.transvasdk.nlu.offline.process;

import java.util.ArrayList;
import java.util.List;

public class StopWordList {

    private List<String> result;

    public StopWordList(List<String> result) {
        this.result = result;
    }

    public List<String> parser(String str) {
        // Splitting on a single space leaves empty tokens wherever spaces are doubled.
        String[] strings = str.split(" ");
        List<String> outPutResult = new ArrayList<String>();

        for (int i = 0; i < strings.length; i++) {
            if (!result.contains(strings[i])) {
                outPutResult.add(strings[i]);
            }
        }
        return outPutResult;
    }

    public String parserString(String str) {
        String[] strings = str.split(" ");
        List<String> outPutResult = new ArrayList<String>();

        for (int i = 0; i < strings.length; i++) {
            if (!result.contains(strings[i])) {
                outPutResult.add(strings[i]);
            }
        }
        // Returns the list's bracketed form, so kept tokens play and music give "[play, music]",
        // not a space-joined sentence.
        return String.valueOf(outPutResult);
    }

}
