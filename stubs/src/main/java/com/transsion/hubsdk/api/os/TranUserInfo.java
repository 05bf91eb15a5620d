// Stand-in for the hub SDK's TranUserInfo (a thub user record); only its type is used here.
package com.transsion.hubsdk.api.os;

public class TranUserInfo {
}
