/*
 * Drives the emergency-contact screen: it holds the picked country, the fetched country list and
 * any existing contact, and builds add or update requests from the view's form fields. submit
 * picks update when the held contact has a non-empty id, add otherwise. It then shows a loading
 * dialog and posts through NetworkProxy with an UpdateContactCallback or AddContactCallback.
 * Without network it closes the dialog and shows the no-network dialog instead. The country code
 * is resolved lazily from countryData, which CountryListCallback fills.
 */
package contact;

import android.app.Activity;
import android.text.TextUtils;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.AddContactReq;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;
import com.transsion.xuanniao.account.model.data.UpdateContactReq;

import api.AccountApiCallback;
import api.NetworkProxy;

import app.device.NetworkDialogHelper;
import app.device7.CommonUtils;
import app.ui.base.ThemedActivity;
import app.utils.AppUtils;

import kotlinx.coroutines.SmsRetrieverFailureListener;

public final class EmergencyContactPresenter extends BasePresenter<EmergencyContactView> {
    /**
     * Cached dialling code kept without a plus sign; getCountryCode fills it lazily and reuses it
     * once non-empty.
     */
    public String countryCode;
    // English name of the picked country, handed back to the picker as its selection.
    public String countryName;
    public String selectedCountryCode;
    /**
     * Set by CountryListCallback; may be null, or have null countries, until the list loads.
     */
    public CountryData countryData;
    public final SmsRetrieverFailureListener failureListener = new SmsRetrieverFailureListener(2);
    /**
     * When non-null with a non-empty id, submit updates this contact instead of adding a new one.
     */
    public EmergencyListRes.Emergency emergency;

    /**
     * Requires the view's context to be a BindingEmergencyContactActivity; the cast fails
     * otherwise.
     */
    public final BindingEmergencyContactActivity getActivity() {
        return (BindingEmergencyContactActivity) ((EmergencyContactView) this.view).getContext();
    }

    /**
     * Empty when no code is known, else the code with a leading plus, e.g. "86" gives "+86".
     */
    public final String getFormattedCountryCode() {
        String countryCode = getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        return CommonUtils.newStringBuilder("+").append(countryCode).toString();
    }

    public final String getCountryCode() {
        // Only an empty cache triggers a lookup, so a code once resolved stays even if countryData
        // is replaced later.
        if (TextUtils.isEmpty(this.countryCode)) {
            CountryData countryData = this.countryData;
            if (countryData == null || countryData.countries == null) {
                return "";
            }
            // Resolves the code from the loaded countries together with the view's context.
            this.countryCode = CountryData.getCountryCode(((EmergencyContactView) this.view).getContext(), this.countryData.countries);
        }
        return this.countryCode;
    }

    public final void submit() {
        EmergencyListRes.Emergency emergency = this.emergency;
        // A null contact counts as an empty id, so it leads to the add branch below.
        boolean isEmpty = TextUtils.isEmpty(emergency != null ? emergency.id : "");
        if (!isEmpty) {
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            UpdateContactReq updateContactReq = new UpdateContactReq();
            updateContactReq.userName = ((EmergencyContactView) this.view).getUserName();
            updateContactReq.email = ((EmergencyContactView) this.view).getEmail();
            // The phone is sent only when the raw phone text is non-empty; otherwise the request's
            // phone field stays unset.
            if (!TextUtils.isEmpty(((EmergencyContactView) this.view).getPhoneText())) {
                updateContactReq.phone = ((EmergencyContactView) this.view).getPhoneNumber();
            }
            EmergencyListRes.Emergency emergency2 = this.emergency;
            // Carries the non-empty id checked above, telling the server which contact to update.
            updateContactReq.id = emergency2 != null ? emergency2.id : "";
            BindingEmergencyContactActivity activity = getActivity();
            BindingEmergencyContactActivity activity2 = getActivity();
            AccountApiCallback<BaseData> updateContactCallback = new UpdateContactCallback(this, activity2);
            NetworkDialogHelper networkDialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
            // Without network no request is made; the dialog opened above is closed and the
            // no-network dialog is shown.
            if (NetworkDialogHelper.isNetworkAvailable(activity)) {
                NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/app/contact/update"), updateContactReq, updateContactCallback);
                return;
            }
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                networkDialogHelper.showNoNetworkDialog(activity);
                return;
            } else {
                return;
            }
        }
        // Add branch: same steps as the update path, but without an id, to the /app/contact/new
        // endpoint and with AddContactCallback.
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        AddContactReq addContactReq = new AddContactReq();
        addContactReq.userName = ((EmergencyContactView) this.view).getUserName();
        addContactReq.email = ((EmergencyContactView) this.view).getEmail();
        if (!TextUtils.isEmpty(((EmergencyContactView) this.view).getPhoneText())) {
            addContactReq.phone = ((EmergencyContactView) this.view).getPhoneNumber();
        }
        BindingEmergencyContactActivity activity3 = getActivity();
        BindingEmergencyContactActivity activity4 = getActivity();
        AccountApiCallback<BaseData> addContactCallback = new AddContactCallback(this, activity4);
        NetworkDialogHelper networkDialogHelper2 = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity3)) {
            NetworkProxy.postAsync(activity3, AppUtils.buildAccountUrl("/app/contact/new"), addContactReq, addContactCallback);
            return;
        }
        if (activity3 instanceof ThemedActivity) {
            activity3.dismissLoadingDialog();
        }
        if (activity3 instanceof Activity) {
            networkDialogHelper2.showNoNetworkDialog(activity3);
        }
    }
}
