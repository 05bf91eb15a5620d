package cloud;

import android.app.Activity;

import api.AccountApiCallback;
import api.NetworkProxy;
import app.utils.AppUtils;

import com.transsion.xuanniao.account.model.data.ConfigReq;

/**
 * Asks the account server for the cloud client config (CloudConfigRes) of this device. The path
 * sits in the account API's /sdk/config/ family, next to apply-key.
 */
public final class CloudConfigFetcher {

    public void fetch(Activity activity, AccountApiCallback callback) {
        NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/sdk/config/cloud-config"),
                ConfigReq.generateReq(activity), callback);
    }
}
