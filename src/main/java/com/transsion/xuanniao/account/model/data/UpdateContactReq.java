package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Body of /app/contact/update: the stored emergency contact with its id and new values. */
public class UpdateContactReq implements Serializable {
    public String id;
    public String userName;
    public String email;
    public String phone;
}
