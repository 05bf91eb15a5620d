// Stand-in for the hub SDK's task stack listener (thub activity service); only its type is used here.
package com.transsion.hubsdk.api.app;

public class TranTaskStackListener {
}
