/*
 * Card data for an FAQ answer, serialized as part of NluResult. setContents replaces contents with
 * a one-element list holding a map from "text" to the given content.
 */
package com.transsion.transvasdk.nlu.offline.regex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NluResultTemplate {
    private String domain_banner;
    private List<Map<String, String>> contents;
    private String title;

    public NluResultTemplate() {
    }

    public void setContents(String cotent) {
        Map<String, String> template = new HashMap<String, String>();
        template.put("text", cotent);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list.add(template);
        contents = list;
    }

    public void setDomainBanner(String domain) {
        domain_banner = domain;
    }

    public void setTitle(String intent) {
        title = intent;
    }

}
