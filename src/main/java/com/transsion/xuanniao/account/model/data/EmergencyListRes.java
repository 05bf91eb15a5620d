/*
 * Wraps a list of nested Emergency entries; each entry carries the same name, phone and email as
 * AddContactReq, plus its id.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;
import java.util.ArrayList;

/** The account's emergency contacts. */
public class EmergencyListRes implements Serializable {
    public ArrayList<Emergency> contacts;

    /** One emergency contact. */
    public static class Emergency implements Serializable {
        public String id;
        public String userName;
        public String phone;
        public String email;
    }
}
