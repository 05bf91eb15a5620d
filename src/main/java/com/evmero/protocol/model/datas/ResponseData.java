/*
 * Holds an expire value as an unparsed String. Its accessors are named getExpirel and setExpirel
 * rather than after the field.
 */
package com.evmero.protocol.model.datas;

public class ResponseData {
    private String expire;

    public String getExpirel() {
        return expire;
    }

    public void setExpirel(String expire) {
        this.expire = expire;
    }

    @Override
    public String toString() {
        return new StringBuilder("ResponseData{expire='").append(expire).append("'}").toString();
    }
}
