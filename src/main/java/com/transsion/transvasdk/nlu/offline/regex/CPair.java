/*
 * Mutable generic pair with public fields, set by either constructor or by SetValue. ToString
 * builds its text by calling toString on both values.
 */
package com.transsion.transvasdk.nlu.offline.regex;

public class CPair<F_TYPE, S_TYPE> {

    public F_TYPE first;
    public S_TYPE second;

    public CPair() {
        this.first = null;
        this.second = null;
    }

    public CPair(F_TYPE first, S_TYPE second) {
        this.first = first;
        this.second = second;
    }

    public void SetValue(F_TYPE first, S_TYPE second) {
        this.first = first;
        this.second = second;
    }

    public String ToString() {
        return  "first:[" + this.first.toString() + "], second: [" + this.second.toString() + "]";
    }
}
