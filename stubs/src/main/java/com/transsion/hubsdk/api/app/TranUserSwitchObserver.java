// Stand-in for the hub SDK's user switch observer (thub activity service); only its type is used here.
package com.transsion.hubsdk.api.app;

public class TranUserSwitchObserver {
}
