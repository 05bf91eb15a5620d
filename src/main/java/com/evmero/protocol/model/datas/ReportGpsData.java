/*
 * Wraps a single report flag, set at construction and changeable through setReport, and renders it
 * for logs through AppHelpers.appendToString.
 */
package com.evmero.protocol.model.datas;

import app.device.AppHelpers;

public class ReportGpsData {
    boolean report;

    public ReportGpsData(boolean isReport) {
        this.report = isReport;
    }

    public boolean isReport() {
        return this.report;
    }

    public void setReport(boolean isReport) {
        this.report = isReport;
    }

    @Override
    public String toString() {
        return AppHelpers.appendToString(new StringBuilder("ReportGpsData{isReport="), this.report, '}');
    }
}
