package com.transsion.xuanniao.account.model.data;

/** A category of cloud data that can be cleared, with its label and whether it is chosen. */
public class CloudItem {
    public int category;
    public int resId;
    public boolean select;
}
