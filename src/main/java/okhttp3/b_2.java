/*
 * Declares one response callback that receives the call and its response and may throw
 * IOException.
 */
package okhttp3;

import java.io.IOException;

import app.utils.AppUtils;

public interface b_2 {
  AppUtils Z0 = new AppUtils();
  void onResponse(Call call, Response response) throws IOException;
}
