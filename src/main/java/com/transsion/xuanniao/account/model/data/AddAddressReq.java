/*
 * The fields are public and have no accessors, so callers assign them directly. Left out,
 * defaultFlag is false and id and every string stay null.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** A new or changed postal address. */
public class AddAddressReq implements Serializable {
    public String clientId;
    public String id;
    public String userName;
    public String phone;
    public String countryCode;
    public String country;
    public String province;
    public String district;
    public String address;
    public String postalCode;
    public String label;
    public boolean defaultFlag;
}
