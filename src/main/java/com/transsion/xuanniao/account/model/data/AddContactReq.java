package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Body of /app/contact/new: the emergency contact to add. */
public class AddContactReq implements Serializable {
    public String userName;
    public String email;
    public String phone;
}
