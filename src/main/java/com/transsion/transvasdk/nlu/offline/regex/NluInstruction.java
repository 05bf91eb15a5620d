/*
 * Holds an instruction name and its string parameters for NluResponse and NluResult. setIns_params
 * stores the given map object itself, so later changes to that map show through getIns_params.
 */
package com.transsion.transvasdk.nlu.offline.regex;

import java.util.HashMap;
import java.util.Map;

public class NluInstruction {
    private String ins_name;
    private Map<String, String> ins_params;

    public NluInstruction() {
        ins_params = new HashMap<String, String>();
    }
    public String getIns_name() {
        return ins_name;
    }

    public Map<String, String> getIns_params() {
        return ins_params;
    }

    public void setIns_name(String action) {
        this.ins_name = action;
    }
    public void setIns_params(Map<String, String> map) {
        this.ins_params = map;
    }
}
