/*
 * Mutable holder of three public strings, each null until a caller assigns it.
 */
package com.transsion.transvasdk;

public class RequestData {
    public String requestID;
    public String sessionID;
    public String countryZipCode;
}
