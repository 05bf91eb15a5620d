package com.transsion.transvasdk;

/**
 * Supplies a name prefix.
 */
public interface TransNamePrefixCallback {

    /**
     * Called to produce the prefix. TransVAConfig holds the callback, and it is null by default.
     */
    String namePrefixGenerate();
}
