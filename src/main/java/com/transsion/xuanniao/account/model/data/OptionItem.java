package com.transsion.xuanniao.account.model.data;

/** One row of an option list: its label and what it does. */
public class OptionItem {
    public String optionName;
    public int optionType;
}
