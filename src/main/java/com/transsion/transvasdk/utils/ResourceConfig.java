package com.transsion.transvasdk.utils;

/**
 * Resource file names read from the model folder's config json.
 */
public class ResourceConfig {
    /**
     * Hot word language model file, relative to the internal storage path.
     */
    private String hwlm;

    public String getHwlm() {
        return hwlm;
    }
}
