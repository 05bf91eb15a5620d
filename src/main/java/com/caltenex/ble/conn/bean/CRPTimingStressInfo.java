/*
 * Pairs a CRPStressDate with a list of integer stress values. Both are set through the constructor
 * or the setters, and the list is held by reference without copying or validation.
 */
package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPStressDate;

import java.util.List;

/**
 * 测试定时压力信息类
 *
 */
public class CRPTimingStressInfo {
    private CRPStressDate date;
    private List<Integer> list;

    /**
     * The list is not copied. Later changes to the caller's list are visible through getList and
     * toString.
     */
    public CRPTimingStressInfo(CRPStressDate date, List<Integer> list) {
        this.date = date;
        this.list = list;
    }

    public CRPStressDate getDate() {
        return date;
    }

    public List<Integer> getList() {
        return list;
    }

    public void setDate(CRPStressDate date) {
        this.date = date;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "CRPTimingStressInfo{" +
                "date=" + date +
                ", list=" + list +
                '}';
    }
}
