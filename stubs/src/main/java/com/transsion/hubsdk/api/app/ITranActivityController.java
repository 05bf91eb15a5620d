// Stand-in for the hub SDK's activity controller callback (thub activity task service); only its type is used here.
package com.transsion.hubsdk.api.app;

public interface ITranActivityController {
}
