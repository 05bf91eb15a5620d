package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Where a new avatar is uploaded to, and the URL it is then read from. */
public class AvatarRes implements Serializable {
    public String avatarUrl;
    public String uploadUrl;
}
