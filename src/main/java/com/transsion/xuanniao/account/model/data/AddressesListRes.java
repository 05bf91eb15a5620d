/*
 * Wraps a list of the nested Address type, whose fields match those of AddAddressReq except that
 * clientId is absent.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;
import java.util.ArrayList;

/** The account's postal addresses. */
public class AddressesListRes implements Serializable {
    /**
     * Null until assigned, so code reading it must handle both null and an empty list.
     */
    public ArrayList<Address> addresses;

    /** One postal address. */
    public static class Address implements Serializable {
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
}
