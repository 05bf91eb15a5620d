/*
 * Backs a profile-edit screen: it loads the account and the address list, sends single-field
 * profile edits, and uploads an avatar file before recording its URL. Each request gets an
 * AccountApiCallback subclass. Its onData writes the result into the cached fields and redraws the
 * view, its showError mostly sends a result-0 tracking event before handing off to the base
 * handler, and its onReady calls the same method again with the same arguments. Gender, name,
 * signature and birthday edits build an encrypted body with CommReq.generateReq and post it to the
 * update-profile-crypt path, while username edits post a plain map. The avatar flow runs in a
 * fixed order: uploadAvatar fetches an upload URL, an OkHttp PUT sends the file, and
 * AvatarUploadCallback then calls updateProfile with type "avatar".
 */
package account.avatar

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.device.NetworkDialogHelper
import app.seltalio.PalmTracker
import app.account.AccountStore
import login.LoginNotifier
import session.SessionState
import app.text.TextLogHelper
import app.ui.base.ThemedActivity
import app.utils.AppUtils
import api.AccountApiCallback
import api.NetworkProxy
import account.request.AccountApi
import account.request.AddressPasswordApi
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.center.view.PersonInfoActivity
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter
import com.transsion.xuanniao.account.model.data.AccountRes
import com.transsion.xuanniao.account.model.data.AddressesListRes
import com.transsion.xuanniao.account.model.data.AvatarRes
import com.transsion.xuanniao.account.model.data.CommReq
import com.transsion.xuanniao.account.model.data.CountryData
import com.transsion.xuanniao.account.model.data.EncryptRes
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * Keeps the latest AccountRes and pending edit values between requests, and callbacks read these
 * fields when the response arrives rather than when the request starts. For example, the
 * "nickname" success branch copies the nickname field into the account, not a map value, so that
 * field must be set before updateProfile is called with type "nickname".
 */
class ProfileEditPresenter :
    BasePresenter<PersonInfoView>() {
    /**
     * Only loadAccount uses this instance, through dispatch; every other request goes through
     * static AccountApi, AddressPasswordApi or NetworkProxy calls.
     */
    val profileRepo: AccountApi = AccountApi(0)
    val addressRepo: AddressPasswordApi = AddressPasswordApi()
    /**
     * Cached account, null until a loadAccount response arrives. While it is null, loadAccount
     * shows a loading dialog and skips the transport check; once it is set, later calls only
     * refresh silently.
     */
    @JvmField
    var account: AccountRes? = null
    @JvmField
    var username: String? = null
    /**
     * Written only by a successful "state" update, from map["state"], and copied into account at
     * the same time.
     */
    @JvmField
    var state: String? = null
    /**
     * Read by the "nickname" success branch of updateProfile and copied into account.nickname;
     * nothing in this class writes it.
     */
    @JvmField
    var nickname: String? = null
    @JvmField
    var countryCode: String? = null
    /**
     * Replaced with the list from each successful loadAddresses response and passed straight to
     * the view.
     */
    @JvmField
    var addresses: ArrayList<AddressesListRes.Address>? = null
    @JvmField
    var countryData: CountryData? = null
    /**
     * Starts empty and is replaced with the server's avatarUrl in uploadAvatar's onData.
     * AvatarUploadCallback.onResponse then sends it, and the "avatar" success branch copies it
     * into account.
     */
    var avatarUrl: String? = ""


    /**
     * Valid only while a view is attached; getView()!! throws after detach, so callbacks check
     * isViewAttached before touching it.
     */
    val activity: PersonInfoActivity
        get() = getView()!!.getContext() as PersonInfoActivity

    /**
     * The from value is passed to the callback, comes back as callerFrom, and is reused when
     * onReady calls this method again. With no cached account the request is always sent behind a
     * loading dialog. With one, the request is sent only if the active network has one of four
     * transports; otherwise the method returns with no dialog or message.
     */
    fun loadAccount(from: String?) {
        if (account == null) {
            activity!!.showLoadingDialog(
                activity!!.getString(
                    R.string.xn_loading
                )
            )
        } else {
            // Refresh only over Wi-Fi, cellular, VPN or Ethernet
            val context: Context? = activity
            // Stays false unless every step succeeds. For example, with no active network, or an
            // active network reporting only a Bluetooth transport, nothing sets it and the refresh
            // is skipped.
            var isConnected = false
            if (context != null) {
                val connectivityManager = context.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    // Any exception from the connectivity calls is printed and leaves isConnected
                    // false, so a failed query counts as offline.
                    try {
                        val activeNetwork: Network? = connectivityManager.activeNetwork
                        if (activeNetwork != null) {
                            val capabilities: NetworkCapabilities? =
                                connectivityManager.getNetworkCapabilities(activeNetwork)
                            if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                            ) {
                                isConnected = true
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // This branch is reached only when account is already set, so no loading dialog was
            // opened and none needs closing before the return.
            if (!isConnected) {
                return
            }
        }
        try {
            // Exceptions thrown while the request is being dispatched fall into the catch below,
            // which closes the dialog and shows the net-unavailable toast. Failures reported later
            // go through the callback instead.
            profileRepo.dispatch(
                activity!!, object :
                    AccountApiCallback<AccountRes?>(activity!!, AccountRes::class.java, from) {
                    override fun onData(
                        callerFrom: String,
                        res: AccountRes?
                    ) {
                        // The response can arrive after the screen has detached, and the activity
                        // getter would throw then, so the callback stops here.
                        if (!isViewAttached) {
                            return
                        }
                        activity!!.dismissLoadingDialog()
                        // A null response keeps the previous account, and that old value is still
                        // saved and shown. On a first load, a null response saves and shows a null
                        // account.
                        if (res != null) {
                            account = res as AccountRes?
                        }
                        // The account is written to the store before the view is redrawn, so
                        // whatever is shown has already been persisted.
                        AccountStore.Holder.INSTANCE
                            .saveAccount(activity!!, account)
                        getView()!!.showAccount(account)
                    }


                    override fun onReady() {
                        if (!isViewAttached) {
                            return
                        }
                        // If account has been set by the time this rerun happens, the rerun goes
                        // through the transport check and may return without sending.
                        loadAccount(from)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            activity!!.dismissLoadingDialog()
            activity!!.showToast(
                activity!!
                    .getString(R.string.xn_net_unavailable)
            )
        }
    }

    /**
     * Unlike loadAccount, this always applies the transport check and never opens a loading
     * dialog. Its onData still calls dismissLoadingDialog, which closes any dialog that another
     * request on the same activity left open.
     */
    fun loadAddresses() {
        // Load only over Wi-Fi, cellular, VPN or Ethernet
        val context: Context? = activity
        var isConnected = false
        if (context != null) {
            val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                try {
                    val activeNetwork: Network? = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        val capabilities: NetworkCapabilities? =
                            connectivityManager.getNetworkCapabilities(activeNetwork)
                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        ) {
                            isConnected = true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Returns silently when offline: no toast or no-network dialog is shown.
        if (!isConnected) {
            return
        }
        try {
            AddressPasswordApi.listAddresses(activity!!, object :
                AccountApiCallback<AddressesListRes?>(activity!!, AddressesListRes::class.java) {
                override fun onData(
                    callerFrom: String,
                    res: AddressesListRes?
                ) {
                    if (!isViewAttached) {
                        return
                    }
                    activity!!.dismissLoadingDialog()
                    // A null response leaves both the cached list and the view unchanged.
                    if (res != null) {
                        addresses = (res as AddressesListRes).addresses
                        getView()!!.showAddressList(addresses)
                    }
                }


                override fun onReady() {
                    if (!isViewAttached) {
                        return
                    }
                    // Repeats the same request, which passes through the transport check again.
                    loadAddresses()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            activity!!.dismissLoadingDialog()
            activity!!.showToast(
                activity!!
                    .getString(R.string.xn_net_unavailable)
            )
        }
    }

    /**
     * Sends {"gender": gender} as an encrypted body and updates the local account only after the
     * server answers. The loading dialog opens before anything can fail. Success closes it, the
     * no-network branch closes it and shows a dialog, and the catch closes it with a toast.
     */
    fun updateGender(gender: Int) {
        activity!!.showLoadingDialog(activity!!.getString(R.string.xn_loading))
        val map = HashMap<String, Any>()
        // The map key selects the profile field. The name, signature and birthday methods post to
        // the same path with the keys "fullName", "signature" and "birthday".
        map["gender"] = gender
        try {
            // The activity is captured once here, and every later step in this call uses this same
            // reference.
            val baseActivity: ThemedActivity? = activity
            val callback = object :
                AccountApiCallback<EncryptRes?>(
                    activity!!, EncryptRes::class.java
                ) {
                override fun onData(
                    callerFrom: String,
                    res: EncryptRes?
                ) {
                    if (!isViewAttached) {
                        return
                    }
                    val trackHelper = PalmTracker.getInstance(activity)
                    // A null reason makes TextUtils.isEmpty return true, so the event carries only
                    // ti_i_result = 1 and no "reason" key.
                    val reason = null
                    trackHelper.sendEvent(TextLogHelper.intBundle("ti_i_result", 1).apply {
                        if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                    }, "modify_sexual_result")
                    activity!!.dismissLoadingDialog()
                    // With no cached account the server change still stands, but nothing is
                    // redrawn until the next loadAccount.
                    if (account != null) {
                        account!!.gender = gender
                        getView()!!.showAccount(account)
                    }
                }

                override fun showError(e: BaseData, errorType: String) {
                    if (!isViewAttached) {
                        return
                    }
                    val trackHelper = PalmTracker.getInstance(activity)
                    // The error code becomes the reason text; code 400012, for example, is sent as
                    // "400012" together with ti_i_result = 0.
                    val reason = e.code.toString()
                    trackHelper.sendEvent(Bundle().apply {
                        putInt("ti_i_result", 0)
                        if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                    }, "modify_sexual_result")
                    // The tracking event is sent before the base handler runs, so it is recorded
                    // even if that handler ends the flow.
                    super.showError(e, errorType)
                }

                // This onReady re-sends the request without checking isViewAttached. If the view is
                // gone, the activity getter throws inside updateGender's own try block.
                override fun onReady() {
                    updateGender(gender)
                }
            }
            // The request body is encrypted with the key stored on the callback
            callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher()
            // The key is read back from callback.cryptoKey, so the assignment on the line above
            // must come first.
            val root = CommReq.generateReq(baseActivity!!, callback.cryptoKey, map)
            // The network check runs after the body has been built, so the body is created even
            // when the request is then dropped for lack of network.
            if (NetworkDialogHelper.isNetworkAvailable(baseActivity!!)) {
                NetworkProxy.postAsync(
                    baseActivity!!, AppUtils.buildAccountUrl("/sdk/account/update-profile-crypt"), root, callback
                )
            } else {
                if (baseActivity is ThemedActivity) {
                    baseActivity.dismissLoadingDialog()
                }
                if (baseActivity is Activity) {
                    NetworkDialogHelper.InstanceHolder.INSTANCE.showNoNetworkDialog(baseActivity)
                }
            }
        } catch (e: Exception) {
            // Reached when building or posting the request throws, for example inside generateReq;
            // the isViewAttached check keeps the activity getter from throwing again inside this
            // handler.
            e.printStackTrace()
            if (!isViewAttached) {
                return
            }
            activity!!.dismissLoadingDialog()
            activity!!.showToast(
                activity!!
                    .getString(R.string.xn_net_unavailable)
            )
        }
    }

    /**
     * Same flow as updateGender, but with the "fullName" key and the "modify_name_result" event.
     */
    fun updateName(name: String) {
        activity!!.showLoadingDialog(activity!!.getString(R.string.xn_loading))
        val map = HashMap<String, Any>()
        map["fullName"] = name
        try {
            val baseActivity: ThemedActivity? = activity
            val callback = object :
                AccountApiCallback<EncryptRes?>(
                    activity!!, EncryptRes::class.java
                ) {
                override fun onData(
                    callerFrom: String,
                    res: EncryptRes?
                ) {
                    if (!isViewAttached) {
                        return
                    }
                    val trackHelper = PalmTracker.getInstance(activity)
                    val reason = null
                    trackHelper.sendEvent(TextLogHelper.intBundle("ti_i_result", 1).apply {
                        if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                    }, "modify_name_result")
                    activity!!.dismissLoadingDialog()
                    if (account != null) {
                        // The local account takes the name that was sent, not a value read from
                        // the EncryptRes response.
                        account!!.fullName = name
                        getView()!!.showAccount(account)
                    }
                }

                override fun showError(e: BaseData, errorType: String) {
                    if (!isViewAttached) {
                        return
                    }
                    val trackHelper = PalmTracker.getInstance(activity)
                    val reason = e.code.toString()
                    trackHelper.sendEvent(Bundle().apply {
                        putInt("ti_i_result", 0)
                        if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                    }, "modify_name_result")
                    super.showError(e, errorType)
                }

                // Resends with the same name and does not check isViewAttached first.
                override fun onReady() {
                    updateName(name)
                }
            }
            callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher()
            val root = CommReq.generateReq(baseActivity!!, callback.cryptoKey, map)
            if (NetworkDialogHelper.isNetworkAvailable(baseActivity!!)) {
                NetworkProxy.postAsync(
                    baseActivity!!, AppUtils.buildAccountUrl("/sdk/account/update-profile-crypt"), root, callback
                )
            } else {
                if (baseActivity is ThemedActivity) {
                    baseActivity.dismissLoadingDialog()
                }
                if (baseActivity is Activity) {
                    NetworkDialogHelper.InstanceHolder.INSTANCE.showNoNetworkDialog(baseActivity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (!isViewAttached) {
                return
            }
            activity!!.dismissLoadingDialog()
            activity!!.showToast(
                activity!!
                    .getString(R.string.xn_net_unavailable)
            )
        }
    }

    /**
     * Posts this.username as a plain, unencrypted map to the username-change path. This method has
     * no try block, so an exception from the activity getter or from posting reaches the caller.
     */
    fun updateUsername() {
        activity!!.showLoadingDialog(activity!!.getString(R.string.xn_loading))
        val baseActivity: ThemedActivity? = activity
        // The field is copied into a local here, so the request and the success branch both use
        // the value from call time, even if the field changes in between.
        val username = this.username
        val callback: AccountApiCallback<BaseData?> =
            object :
                AccountApiCallback<BaseData?>(activity!!, BaseData::class.java) {
                override fun onData(
                    callerFrom: String,
                    res: BaseData?
                ) {
                    if (!isViewAttached) {
                        return
                    }
                    val trackHelper = PalmTracker.getInstance(activity)
                    // An empty reason is treated the same as null by TextUtils.isEmpty, so only
                    // ti_i_result = 1 is sent.
                    val reason = ""
                    trackHelper.sendEvent(TextLogHelper.intBundle("ti_i_result", 1).apply {
                        if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                    }, "modify_id_result")
                    val data = res as BaseData?
                    activity!!.dismissLoadingDialog()
                    // This stores the local copy taken when the request started, which is the
                    // value that was sent.
                    account!!.username = username
                    // The local copy of the remaining-times counter is set to 0 after a successful
                    // change, without reading it from the response.
                    account!!.usernameModifyRemainTimes = 0
                    getView()!!.showAccount(account)
                    // Called after showAccount, once the account already holds the new username.
                    getView()!!.showEmergencyContact()
                }

                override fun showError(e: BaseData, errorType: String) {
                    if (!isViewAttached) {
                        return
                    }
                    val trackHelper = PalmTracker.getInstance(activity)
                    val reason = e.code.toString()
                    trackHelper.sendEvent(Bundle().apply {
                        putInt("ti_i_result", 0)
                        if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                    }, "modify_id_result")
                    // Three outcomes by code: 400001 closes the dialog and calls the view's
                    // showLoading; 400202 closes the dialog and shows the cannot-modify toast; any
                    // other code, such as 500, goes to the base handler.
                    if (e.code == 400001) {
                        activity!!.dismissLoadingDialog()
                        getView()!!.showLoading()
                    } else if (e.code == 400202) {
                        activity!!.dismissLoadingDialog()
                        activity!!.showToast(
                            activity!!.getString(R.string.xn_cannot_modify)
                        )
                    } else {
                        super.showError(e, errorType)
                    }
                }

                override fun onReady() {
                    if (!isViewAttached) {
                        return
                    }
                    // Reruns the whole method, so the username field is read again at that point.
                    updateUsername()
                }
            }
        // The map allows null values; if the username field is null, the request carries
        // "username" mapped to null.
        val map = HashMap<String, String?>()
        map["username"] = username
        // There is no try around this, so the no-network branch is the only place here that closes
        // the dialog without a server reply.
        if (NetworkDialogHelper.isNetworkAvailable(baseActivity!!)) {
            NetworkProxy.postAsync(
                baseActivity, AppUtils.buildAccountUrl("/sdk/account/username-change"), map, callback
            )
        } else {
            if (baseActivity is ThemedActivity) {
                baseActivity.dismissLoadingDialog()
            }
            if (baseActivity is Activity) {
                NetworkDialogHelper.InstanceHolder.INSTANCE.showNoNetworkDialog(baseActivity)
            }
        }
    }

    /**
     * Same flow as updateGender, with the "signature" key and the "modify_autograph_result" event.
     */
    fun updateSignature(signature: String) {
        activity!!.showLoadingDialog(activity!!.getString(R.string.xn_loading))
        val map = HashMap<String, Any>()
        map["signature"] = signature
        try {
            val baseActivity: ThemedActivity? = activity
            val callback = object :
                AccountApiCallback<EncryptRes?>(
                    activity!!, EncryptRes::class.java
                ) {
                override fun onData(
                    callerFrom: String,
                    res: EncryptRes?
                ) {
                    if (!isViewAttached) {
                        return
                    }
                    val trackHelper = PalmTracker.getInstance(activity)
                    val reason = null
                    trackHelper.sendEvent(TextLogHelper.intBundle("ti_i_result", 1).apply {
                        if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                    }, "modify_autograph_result")
                    activity!!.dismissLoadingDialog()
                    if (account != null) {
                        // The signature that was sent is written locally; the response content is
                        // not read.
                        account!!.signature = signature
                        getView()!!.showAccount(account)
                    }
                }

                override fun showError(e: BaseData, errorType: String) {
                    if (!isViewAttached) {
                        return
                    }
                    val trackHelper = PalmTracker.getInstance(activity)
                    val reason = e.code.toString()
                    trackHelper.sendEvent(Bundle().apply {
                        putInt("ti_i_result", 0)
                        if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                    }, "modify_autograph_result")
                    super.showError(e, errorType)
                }

                override fun onReady() {
                    updateSignature(signature)
                }
            }
            callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher()
            val root = CommReq.generateReq(baseActivity!!, callback.cryptoKey, map)
            if (NetworkDialogHelper.isNetworkAvailable(baseActivity!!)) {
                NetworkProxy.postAsync(
                    baseActivity!!, AppUtils.buildAccountUrl("/sdk/account/update-profile-crypt"), root, callback
                )
            } else {
                if (baseActivity is ThemedActivity) {
                    baseActivity.dismissLoadingDialog()
                }
                if (baseActivity is Activity) {
                    NetworkDialogHelper.InstanceHolder.INSTANCE.showNoNetworkDialog(baseActivity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (!isViewAttached) {
                return
            }
            activity!!.dismissLoadingDialog()
            activity!!.showToast(
                activity!!
                    .getString(R.string.xn_net_unavailable)
            )
        }
    }

    /**
     * Same flow as updateGender with the "birthday" key, except that its showError closes the
     * dialog itself and handles one code separately.
     */
    fun updateBirthday(birthday: String) {
        activity!!.showLoadingDialog(activity!!.getString(R.string.xn_loading))
        val map = HashMap<String, Any>()
        map["birthday"] = birthday
        try {
            val baseActivity: ThemedActivity? = activity
            val callback = object :
                AccountApiCallback<EncryptRes?>(
                    activity!!, EncryptRes::class.java
                ) {
                override fun onData(
                    callerFrom: String,
                    res: EncryptRes?
                ) {
                    if (!isViewAttached) {
                        return
                    }
                    val trackHelper = PalmTracker.getInstance(activity)
                    val reason = null
                    trackHelper.sendEvent(TextLogHelper.intBundle("ti_i_result", 1).apply {
                        if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                    }, "modify_birthday_result")
                    activity!!.dismissLoadingDialog()
                    if (account != null) {
                        account!!.birthday = birthday
                        getView()!!.showAccount(account)
                    }
                }

                override fun showError(e: BaseData, errorType: String) {
                    if (!isViewAttached) {
                        return
                    }
                    val trackHelper = PalmTracker.getInstance(activity)
                    val reason = e.code.toString()
                    trackHelper.sendEvent(Bundle().apply {
                        putInt("ti_i_result", 0)
                        if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                    }, "modify_birthday_result")
                    // The dialog is closed before branching, so both the special toast and the
                    // base handler run with it already dismissed.
                    activity!!.dismissLoadingDialog()
                    // Code 400012 shows the birthday-error toast instead of calling the base
                    // handler; any other code falls through to the base handler.
                    if (e.code == 400012) {
                        activity!!.showToast(
                            activity!!
                                .getString(R.string.xn_birthday_error)
                        )
                    } else {
                        super.showError(e, errorType)
                    }
                }

                override fun onReady() {
                    // Resends with the same birthday string and does not check isViewAttached
                    // first.
                    updateBirthday(birthday)
                }
            }
            callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher()
            val root = CommReq.generateReq(baseActivity!!, callback.cryptoKey, map)
            if (NetworkDialogHelper.isNetworkAvailable(baseActivity!!)) {

                NetworkProxy.postAsync(
                    baseActivity!!, AppUtils.buildAccountUrl("/sdk/account/update-profile-crypt"), root, callback
                )
            } else {
                if (baseActivity is ThemedActivity) {
                    baseActivity.dismissLoadingDialog()
                }
                if (baseActivity is Activity) {
                    NetworkDialogHelper.InstanceHolder.INSTANCE.showNoNetworkDialog(baseActivity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (!isViewAttached) {
                return
            }
            activity!!.dismissLoadingDialog()
            activity!!.showToast(
                activity!!
                    .getString(R.string.xn_net_unavailable)
            )
        }
    }

    /**
     * The type is handed to AccountApiCallback and comes back as errType in onData and as errorType in
     * showError. Only "avatar", "state" and "nickname" update local state and send tracking
     * events. Any other type only closes the dialog on success.
     */
    fun updateProfile(
        map: HashMap<String, String>,
        type: String,
        isShowLoading: Boolean
    ) {
        // With no view there is no loading dialog, no request and no callback.
        if (view == null) {
            return
        }
        // AvatarUploadCallback passes false because the dialog opened in uploadAvatar is still
        // showing; onData below closes it either way.
        if (isShowLoading) {
            activity!!.showLoadingDialog(
                activity!!.getString(R.string.xn_loading)
            )
        }

        try {
            // The type is the third constructor argument, which the callback returns as errType
            // and errorType.
            val callback = object :
                AccountApiCallback<EncryptRes?>(
                    activity!!,
                    EncryptRes::class.java, type
                ) {
                override fun onData(
                    errType: String,
                    res: EncryptRes?
                ) {
                    if (!isViewAttached) {
                        return
                    }
                    // The dialog is closed for every type before branching, so unknown types get
                    // only this step.
                    activity!!.dismissLoadingDialog()
                    if ("avatar" == errType) {
                        val trackHelper = PalmTracker.getInstance(activity)
                        val reason = null
                        trackHelper.sendEvent(TextLogHelper.intBundle("ti_i_result", 1).apply {
                            if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                        }, "modify_photo_result")
                        // The presenter's avatarUrl field is used, not map["avatarUrl"], and the
                        // new URL is passed to the view's showError.
                        account!!.avatarUrl = avatarUrl
                        getView()!!.showError(avatarUrl)
                    } else if ("state" == errType) {
                        val trackHelper = PalmTracker.getInstance(activity)
                        val reason = null
                        trackHelper.sendEvent(TextLogHelper.intBundle("ti_i_result", 1).apply {
                            if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                        }, "modify_region_result")
                        // Reads three map keys. A map with state "a", countryCode "b" and
                        // countryName "c" sets the state and countryCode fields and all three
                        // account values. A missing key yields null.
                        state = map["state"]
                        countryCode = map["countryCode"]
                        account!!.countryName = map["countryName"]
                        account!!.state = state
                        account!!.countryCode = countryCode
                        getView()!!.showAccount(account)
                    } else if ("nickname" == errType) {
                        val trackHelper = PalmTracker.getInstance(activity)
                        val reason = null
                        trackHelper.sendEvent(TextLogHelper.intBundle("ti_i_result", 1).apply {
                            if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                        }, "modify_nickname_result")
                        // Takes the nickname field, not a map value, so the caller must have set
                        // it before sending.
                        account!!.nickname = nickname
                        // After a nickname change, SessionState.reset() runs before
                        // LoginNotifier.notifyLogin. The view is redrawn last.
                        SessionState.reset()
                        LoginNotifier.notifyLogin(activity, null)
                        getView()!!.showAccount(account)
                    }
                }

                override fun showError(
                    e: BaseData,
                    errorType: String
                ) {
                    if (!isViewAttached) {
                        return
                    }
                    // An unrecognised type sends no tracking event and goes straight to the base
                    // handler.
                    if ("avatar" == errorType) {
                        val trackHelper = PalmTracker.getInstance(activity)
                        val reason = e.code.toString()
                        trackHelper.sendEvent(Bundle().apply {
                            putInt("ti_i_result", 0)
                            if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                        }, "modify_photo_result")
                    } else if ("state" == errorType) {
                        val trackHelper = PalmTracker.getInstance(activity)
                        val reason = e.code.toString()
                        trackHelper.sendEvent(Bundle().apply {
                            putInt("ti_i_result", 0)
                            if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                        }, "modify_region_result")
                    } else if ("nickname" == errorType) {
                        val trackHelper = PalmTracker.getInstance(activity)
                        val reason = e.code.toString()
                        trackHelper.sendEvent(Bundle().apply {
                            putInt("ti_i_result", 0)
                            if (!TextUtils.isEmpty(reason)) putString("reason", reason)
                        }, "modify_nickname_result")
                    }
                    super.showError(e, errorType)
                }

                override fun onReady() {
                    if (!isViewAttached) {
                        return
                    }
                    // Resends with the same map, type and loading flag.
                    updateProfile(map, type, isShowLoading)
                }
            }
            // Unlike the four single-field methods, this passes the caller's map to
            // AccountApi.updateProfile and builds no CommReq body here.
            AccountApi.updateProfile(
                activity!!,
                map,
                callback
            )
        } catch (e: Exception) {
            e.printStackTrace()
            activity!!.dismissLoadingDialog()
            activity!!.showToast(
                activity!!
                    .getString(R.string.xn_net_unavailable)
            )
        }
    }

    /**
     * First of the two avatar requests: contentType and contentLength go to generateAvatarUrl,
     * whose response supplies both the final avatarUrl and a separate uploadUrl for the file.
     */
    fun uploadAvatar(
        contentType: String,
        contentLength: Long?
    ) {
        activity!!.showLoadingDialog(activity!!.getString(R.string.xn_loading))
        AccountApi.generateAvatarUrl(
            activity!!, contentType, contentLength,
            object : AccountApiCallback<AvatarRes?>(activity!!, AvatarRes::class.java) {
                override fun showError(e: BaseData, errorType: String) {
                    if (!isViewAttached) {
                        return
                    }
                    // Hides the view's own loading state before the base handler runs.
                    getView()!!.hideLoading()
                    super.showError(e, errorType)
                }

                override fun onData(
                    callerFrom: String,
                    res: AvatarRes?
                ) {
                    if (!isViewAttached) {
                        return
                    }
                    val avatar = res as AvatarRes?
                    avatarUrl = avatar!!.avatarUrl
                    val avatarUploadUrl = avatar.uploadUrl
                    // The file comes from the view at response time, not at request time.
                    val file = getView()!!.avatarFile
                    // A new client is built for each upload, with 60-second connect, read and
                    // write timeouts.
                    val client = OkHttpClient().newBuilder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .build()
                    // The body is always sent as application/octet-stream; the contentType given
                    // to generateAvatarUrl is not used here.
                    val body = file!!.asRequestBody(
                        "application/octet-stream".toMediaTypeOrNull()
                    )
                    val request = Request.Builder()
                        .url(avatarUploadUrl)
                        .put(body)
                        .build()
                    // enqueue returns at once, so onData ends while the PUT is still running and
                    // the loading dialog stays open.
                    client.newCall(request).enqueue(AvatarUploadCallback())
                }

                override fun onReady() {
                    if (!isViewAttached) {
                        return
                    }
                    uploadAvatar(contentType, contentLength)
                }
            })
    }

    /**
     * OkHttp's enqueue calls back on a background thread. Any UI work is posted to the main
     * thread, and isViewAttached is checked again there because the view can detach before the
     * runnable runs.
     */
    inner class AvatarUploadCallback : Callback {
        /**
         * Called for transport-level failures such as a timeout or a refused connection, not for
         * HTTP error statuses.
         */
        override fun onFailure(
            call: Call,
            e: IOException
        ) {
            // Logged before the isViewAttached check, so failures are recorded even after the view is
            // gone.
            Log.e(
                "UploadPortraitPresenter",
                e.toString()
            )
            if (!isViewAttached) {
                return
            }
            // The UI work is posted to the main thread, and the view check is repeated inside the
            // runnable.
            activity!!.runOnUiThread {
                if (isViewAttached) {
                    activity!!.showToast(
                        activity!!.getString(R.string.xn_upload_img_failed)
                    )
                    activity!!.dismissLoadingDialog()
                    getView()!!.hideLoading()
                }
            }
        }

        override fun onResponse(
            call: Call,
            response: Response
        ) {
            // The response is closed before anything else; the code below uses only its status,
            // never the body.
            response.close()
            if (!isViewAttached) {
                return
            }
            // isSuccessful covers HTTP codes 200 to 299. For example, 204 counts as a success,
            // while 403 takes the failure branch with a toast.
            if (response.isSuccessful) {
                val map = HashMap<String, String>()
                // avatarUrl was set in uploadAvatar's onData, which must run before this upload
                // starts.
                map["avatarUrl"] = avatarUrl!!
                // Called on OkHttp's thread with isShowLoading false, so no dialog call is made
                // here; updateProfile's onData later closes the dialog left open by uploadAvatar.
                updateProfile(map, "avatar", false)
            } else {
                // Unlike onFailure, this branch closes the dialog but does not call the view's
                // hideLoading.
                activity!!.runOnUiThread {
                    if (isViewAttached) {
                        activity!!.showToast(
                            activity!!.getString(R.string.xn_upload_img_failed)
                        )
                        activity!!.dismissLoadingDialog()
                    }
                }
            }
        }
    }
}
