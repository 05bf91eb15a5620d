// Stand-in for the hub SDK's TranServiceState (the thub telephony service state); only its type is used here.
package com.transsion.hubsdk.api.telephony;

public class TranServiceState {
}
