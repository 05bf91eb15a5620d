/*
 * Completes an address save started by EditAddressPresenter.submit. Success records a positive
 * tracking result, closes the loading dialog and calls onSuccess. An error records a failure with
 * the response code before the base error handling. Readiness resubmits. Each path is skipped once
 * the view has detached.
 */
package account.avatar;

import api.AccountApiCallback;
import app.seltalio.PalmTracker;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.BaseEncryptRes;

public final class SubmitAddressCallback extends AccountApiCallback<BaseEncryptRes>
{
  public final EditAddressPresenter presenter;
  
  public SubmitAddressCallback(EditAddressPresenter paramEditAddressPresenter, EditAddressActivity paramEditAddressActivity)
  {
    super(paramEditAddressActivity, BaseEncryptRes.class);
    presenter = paramEditAddressPresenter;
  }
  
  @Override
  public void onData(String paramString, BaseEncryptRes paramBaseEncryptRes)
  {
    EditAddressPresenter localEditAddressPresenter = presenter;
    if (localEditAddressPresenter.isViewAttached())
    {
      // Result 1 with no code marks success; showError sends 0 together with the code text.
      PalmTracker.getInstance(localEditAddressPresenter.getActivity()).trackModifyAddressResult(1, null);
      localEditAddressPresenter.getActivity().dismissLoadingDialog();
      ((EditAddressView)localEditAddressPresenter.view).onSuccess();
    }
  }
  
  @Override
  public void onReady()
  {
    EditAddressPresenter localEditAddressPresenter = presenter;
    if (!localEditAddressPresenter.isViewAttached()) {
      return;
    }
    // submit rebuilds the request from the form as it is now and opens another loading dialog.
    localEditAddressPresenter.submit();
  }
  
  @Override
  public void showError(BaseData paramBaseData, String paramString)
  {
    EditAddressPresenter localEditAddressPresenter = presenter;
    if (!localEditAddressPresenter.isViewAttached()) {
      return;
    }
    // Reads code from paramBaseData, so a non-null error object is expected. A code of 500 is
    // tracked as the string "500".
    PalmTracker.getInstance(localEditAddressPresenter.getActivity()).trackModifyAddressResult(0, String.valueOf(paramBaseData.code));
    super.showError(paramBaseData, paramString);
  }
}
