/*
 * Receives the cloud configuration for the user center screen and stamps it with the local receive
 * time. It persists the result as JSON under key_cloud_config. It then shows the privacy notice
 * when CloudConfigRes.privacyNeedAgree asks for it, and sends a remote_config_received tracking
 * event carrying the stored JSON.
 */
package account.avatar;

import api.AccountApiCallback;
import app.device.AppHelpers;
import app.seltalio.PalmTracker;

import com.google.gson.Gson;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;

import prefs.Prefs;
import prefs.PrefsEditor;

public final class CloudConfigCallback
  extends AccountApiCallback<CloudConfigRes>
{
  public final UserCenterPresenter presenter;
  
  public CloudConfigCallback(UserCenterPresenter paramUserCenterPresenter, UserCenterActivity paramUserCenterActivity)
  {
    super(paramUserCenterActivity, CloudConfigRes.class);
    presenter = paramUserCenterPresenter;
  }
  
  @Override
  public void onData(String paramString, CloudConfigRes paramCloudConfigRes)
  {
    UserCenterPresenter localUserCenterPresenter = presenter;
    if (!localUserCenterPresenter.isViewAttached()) {
      return;
    }
    // A null response, or one without cloudClientConfigs, leaves the stored config and the view
    // untouched.
    if ((paramCloudConfigRes != null) && (paramCloudConfigRes.cloudClientConfigs != null))
    {
      paramCloudConfigRes.timeStamp = System.currentTimeMillis();
      Gson localGson = new Gson();
      PrefsEditor localPrefsEditor = Prefs.get(localUserCenterPresenter.getActivity());
      String str = localGson.toJson(paramCloudConfigRes);
      localPrefsEditor.beginEdit();
      localPrefsEditor.editor.putString("key_cloud_config", str);
      localPrefsEditor.applyEdit();
      if (CloudConfigRes.privacyNeedAgree(localUserCenterPresenter.getActivity())) {
        ((UserCenterView)localUserCenterPresenter.view).showPrivacyNotice();
      }
      // The event payload is read back from preferences under the same key rather than taken from
      // the local string.
      AppHelpers.sendEventBundle(PalmTracker.getInstance(localUserCenterPresenter.getActivity()), "content", localPrefsEditor.preferences.getString("key_cloud_config", ""), "remote_config_received");
    }
  }
  
  @Override
  public void onReady() {}
}
