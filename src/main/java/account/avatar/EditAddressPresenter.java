/*
 * Presenter for adding an address. submit collects the form from EditAddressView into an
 * AddAddressReq, sends it through AddressPasswordApi and lets SubmitAddressCallback finish the
 * save or retry it. Country data arrives through CountryCallback into countryData, from which
 * getDialCode and getCountryCode lazily derive and cache a dial code. The country, countryCode and
 * label fields are set from outside and copied into the request as they stand.
 */
package account.avatar;

import android.content.Context;
import android.text.TextUtils;

import account.request.AddressPasswordApi;
import app.device7.CommonUtils;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.AddAddressReq;
import com.transsion.xuanniao.account.model.data.AddressesListRes;
import com.transsion.xuanniao.account.model.data.CountryData;

public final class EditAddressPresenter
  extends BasePresenter<EditAddressView>
{
  public AddressesListRes.Address address;
  public String countryCode;
  public CountryData countryData;
  public String dialCode;
  public String label;
  public int labelIndex;
  public String countryName;
  public String country;
  public final AddressPasswordApi requestSender = new AddressPasswordApi();
  
  /**
   * Reads every form value from the view at call time, so a retry through
   * SubmitAddressCallback.onReady resends whatever the form holds then. paramString becomes the
   * request id.
   */
  public final AddAddressReq buildRequest(String paramString)
  {
    AddAddressReq localAddAddressReq = new AddAddressReq();
    localAddAddressReq.id = paramString;
    localAddAddressReq.userName = ((EditAddressView)view).getContactName();
    localAddAddressReq.label = getLabel();
    localAddAddressReq.address = ((EditAddressView)view).getAddressDetail();
    localAddAddressReq.phone = ((EditAddressView)view).getPhone();
    // country and countryCode come from presenter fields rather than the view, and stay null if
    // nobody set them.
    localAddAddressReq.country = country;
    localAddAddressReq.countryCode = countryCode;
    localAddAddressReq.province = ((EditAddressView)view).getProvince();
    localAddAddressReq.district = ((EditAddressView)view).getDistrict();
    localAddAddressReq.postalCode = ((EditAddressView)view).getPostcode();
    localAddAddressReq.defaultFlag = ((EditAddressView)view).isDefaultChecked();
    return localAddAddressReq;
  }
  
  public final EditAddressActivity getActivity()
  {
    return (EditAddressActivity)((EditAddressView)view).getContext();
  }
  
  public final void submit()
  {
    getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
    // A null id is passed, so this path builds a request without an id for saveNewAddress.
    AddAddressReq localAddAddressReq = buildRequest(null);
    try
    {
      AddressPasswordApi localAddressPasswordApi = requestSender;
      EditAddressActivity localEditAddressActivity = getActivity();
      SubmitAddressCallback localSubmitAddressCallback = new SubmitAddressCallback(this, getActivity());
      localAddressPasswordApi.getClass();
      AddressPasswordApi.saveNewAddress(localEditAddressActivity, localAddAddressReq, localSubmitAddressCallback);
      return;
    }
    catch (Exception localException)
    {
      // Any exception while sending closes the loading dialog opened above and shows the
      // network-unavailable toast.
      localException.printStackTrace();
      getActivity().dismissLoadingDialog();
      getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
    }
  }
  
  public final String getDialCode()
  {
    // Fills dialCode from the country list, or from a null list before countryData arrives. It is
    // recomputed only while the cached value is null or empty.
    if (TextUtils.isEmpty(dialCode))
    {
      Context localContext = ((EditAddressView)view).getContext();
      CountryData localCountryData = countryData;
      dialCode = CountryData.getCountryCode(localContext, localCountryData != null ? localCountryData.countries : null);
    }
    if (!TextUtils.isEmpty(dialCode)) {
      // Adds a plus sign, so a cached 44 is returned as +44. An empty result is returned without
      // the prefix.
      return CommonUtils.newStringBuilder("+").append(dialCode).toString();
    }
    return dialCode;
  }
  
  public final String getCountryCode()
  {
    // Shares the dialCode cache with getDialCode but returns it without the plus sign. The
    // countryCode field is not consulted.
    if (TextUtils.isEmpty(dialCode))
    {
      Context localContext = ((EditAddressView)view).getContext();
      CountryData localCountryData = countryData;
      dialCode = CountryData.getCountryCode(localContext, localCountryData != null ? localCountryData.countries : null);
    }
    return dialCode;
  }
  
  public final String getLabel()
  {
    String str = label;
    // A null or empty label becomes an empty string, so buildRequest never puts a null label in
    // the request.
    if (TextUtils.isEmpty(str)) {
      str = "";
    }
    return str;
  }
}
