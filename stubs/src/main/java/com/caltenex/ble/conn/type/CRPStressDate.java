// Stand-in for the caltenex watch SDK type CRPStressDate.
package com.caltenex.ble.conn.type;

public enum CRPStressDate {
    
}
