package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Links of the privacy policy, the user agreement and the FAQ. */
public class PolicyRes implements Serializable {
    public String privacyUrl;
    public String usageUrl;
    public String faqUrl;
}
