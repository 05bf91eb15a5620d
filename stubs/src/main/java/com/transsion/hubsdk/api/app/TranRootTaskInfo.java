// Stand-in for the hub SDK's TranRootTaskInfo (a thub root task record); only its type is used here.
package com.transsion.hubsdk.api.app;

public class TranRootTaskInfo {
}
