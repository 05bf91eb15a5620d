// Stand-in for the hub SDK's global hand-writing listener; only its type is used here.
package com.transsion.hubsdk.api.view.inputmethod;

public interface ITranGlobalWritingListener {
}
