/*
 * Exercises UserCenterActivity with Robolectric. Before each test the "AccountPrefs" preferences
 * are cleared and a TestKeyStore security provider is added; it is removed after the test.
 * signedInCentre signs in through SeltaLio, stores an account nicknamed "Ann", opens the centre
 * and lets a second pass. From there each test clicks through to PersonInfoActivity,
 * MyAddressActivity or EditAddressActivity, builds each screen from the intent the previous one
 * started, and feeds results back with receiveResult. Two tests build their screen directly from a
 * hand-made intent or none at all, and the sign-out test checks the flags written to the shared
 * preferences.
 */
package com.transsion.xuanniao.account.center.view

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountStore
import app.security.TestKeyStore
import com.transsion.common.api.SeltaLioUtil
import com.transsion.landator.SeltaLio
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.comm.widget.NickNameInput
import com.transsion.xuanniao.account.login.view.LoginActivity
import com.transsion.xuanniao.account.model.data.AccountRes
import com.transsion.xuanniao.account.model.data.AddressesListRes
import java.security.Security
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The app opens the account centre; signed out, the centre asks for a sign-in first. Signed in, it
// leads to personal info, its editors and the address list, and its menu signs out through the
// clear-data screen.
@RunWith(RobolectricTestRunner::class)
class UserCenterActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the "AccountPrefs" file again rather than holding one instance.
     */
    private val prefs get() = app.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
    private val keyStore = TestKeyStore()

    @Before
    fun signOut() {
        // commit writes at once, so no sign-in state is left when an activity is created in the
        // test.
        prefs.edit().clear().commit()
        Security.addProvider(keyStore)
    }

    @After
    fun tearDown() {
        Security.removeProvider(keyStore.name)
    }

    private fun signedInCentre(): UserCenterActivity {
        // Signs in with an access token and a refresh token before the account is stored and the
        // centre is built.
        SeltaLio.d(app).signIn("access", "refresh")
        AccountStore.Holder.INSTANCE.saveAccount(app, AccountRes().apply {
            username = "ann01"
            nickname = "Ann"
            existPassword = true
        })
        val centre = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        // rows take no click in the first moments
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return centre
    }

    @Test
    fun signedOutCentreStartsSignIn() {
        // A bare Activity serves as the caller, because openPalmCenter needs an activity to start
        // the centre from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeltaLioUtil.openPalmCenter(host)
        val open = shadowOf(host).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, open.component!!.className)

        // Built from the intent openPalmCenter produced, while signed out (prefs cleared, no
        // signIn call).
        val centre = Robolectric.buildActivity(UserCenterActivity::class.java, open).setup().get()
        val login = shadowOf(centre).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // The request code must match the centre's own loginRequest field, or the answer from
        // sign-in would not reach its handler.
        assertEquals(centre.loginRequest, login.requestCode)
        // The sign-in screen is asked to finish itself when it is done ("isFinish" true).
        assertTrue(login.intent.getBooleanExtra("isFinish", false))
    }

    @Test
    fun personalInfoOpensTheNicknameEditor() {
        val centre = signedInCentre()
        centre.findViewById<View>(R.id.infoL).performClick()
        val open = shadowOf(centre).nextStartedActivityForResult
        // The person-info screen is opened with the centre's personInfoRequest code.
        assertEquals(centre.personInfoRequest, open.requestCode)

        val info = Robolectric.buildActivity(PersonInfoActivity::class.java, open.intent).setup().get()
        // The nickname shown comes from the account saved in signedInCentre.
        assertEquals("Ann", info.findViewById<TextView>(R.id.nickName).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        info.findViewById<View>(R.id.nicknameL).performClick()
        // Runs the work posted by the click so the nickname dialog is showing before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle()
        val editor = ShadowDialog.getLatestDialog()
        assertTrue(editor.isShowing)
        assertNotNull(editor.findViewById<NickNameInput>(R.id.nickNameInput))
    }

    @Test
    fun addressRowListsTheAddresses() {
        val centre = signedInCentre()
        centre.findViewById<View>(R.id.infoL).performClick()
        val info = Robolectric.buildActivity(PersonInfoActivity::class.java, shadowOf(centre).nextStartedActivityForResult.intent).setup().get()
        // as the address load leaves them
        info.presenter.addresses = arrayListOf(
            AddressesListRes.Address().apply { userName = "Ann"; address = "1 High St" },
            AddressesListRes.Address().apply { userName = "Bob"; address = "2 Low Rd" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The click passes the two addresses set at 335 on to the list screen's intent.
        info.findViewById<View>(R.id.addressL).performClick()

        val open = shadowOf(info).nextStartedActivityForResult
        val addresses = Robolectric.buildActivity(MyAddressActivity::class.java, open.intent).setup().get()
        // Runs the posted work so the RecyclerView has bound its rows.
        shadowOf(Looper.getMainLooper()).idle()
        val list = addresses.findViewById<RecyclerView>(R.id.addressListView2)
        assertTrue(list.isShown)
        assertEquals(2, list.childCount)
        // A positive height for the second row shows that both rows were laid out, not only bound.
        assertTrue(list.getChildAt(1).height > 0)
        // With two addresses the add button is still shown.
        assertTrue(addresses.findViewById<View>(R.id.addAddress).isShown)
    }

    @Test
    fun addressEditorHidesSaveErrorsOnceFilled() {
        val centre = signedInCentre()
        centre.findViewById<View>(R.id.infoL).performClick()
        val info = Robolectric.buildActivity(PersonInfoActivity::class.java, shadowOf(centre).nextStartedActivityForResult.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        info.findViewById<View>(R.id.addressL).performClick()
        val addresses = Robolectric.buildActivity(MyAddressActivity::class.java, shadowOf(info).nextStartedActivityForResult.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        addresses.findViewById<View>(R.id.addAddress).performClick()
        val editor = Robolectric.buildActivity(EditAddressActivity::class.java, shadowOf(addresses).nextStartedActivityForResult.intent).setup().get()

        // Saving with both fields empty must show both the contact error and the phone error.
        shadowOf(editor).clickMenuItem(R.id.save)
        assertTrue(editor.contactError.isShown)
        assertTrue(editor.phoneError.isShown)
        editor.contactInput.editText!!.setText("Ann")
        // Filling a field hides only its own error, while the other stays shown until it is filled
        // too.
        assertFalse(editor.contactError.isShown)
        editor.phoneInput.editText!!.setText("5551234567")
        assertFalse(editor.phoneError.isShown)
    }

    @Test
    fun editingOneOfFourAddressesStillAllowsAFifth() {
        // ArrayList wraps the mapped list, because putExtra takes a concrete list type, not a
        // Kotlin List.
        val four = ArrayList((1..4).map { AddressesListRes.Address().apply { userName = "Ann $it"; address = "$it High St" } })
        val intent = android.content.Intent(app, MyAddressActivity::class.java).putExtra("addresses", four)
        val addresses = Robolectric.buildActivity(MyAddressActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = addresses.findViewById<RecyclerView>(R.id.addressListView2)
        // Edits the first of the four rows.
        list.getChildAt(0).findViewById<View>(R.id.edit).performClick()
        val edit = shadowOf(addresses).nextStartedActivityForResult
        assertEquals(EditAddressActivity::class.java.name, edit.intent.component!!.className)
        // saved; the list reload has not answered yet
        shadowOf(addresses).receiveResult(edit.intent, Activity.RESULT_OK, null)
        // With four addresses and no reload answer yet, adding stays enabled.
        assertTrue(addresses.findViewById<View>(R.id.addAddress).isEnabled)
    }

    @Test
    fun pickedContactNumberKeepsOnlyItsDigits() {
        // Built with no intent, so the editor starts empty.
        val editor = Robolectric.buildActivity(EditAddressActivity::class.java).setup().get()
        editor.contactPicker.callback.onContactPicked("Ann", "(010) 5550.1234", "")
        // Brackets, the space and the dot are dropped: "(010) 5550.1234" keeps its eleven digits
        // as "01055501234".
        assertEquals("01055501234", editor.phoneInput.text)
        // A number filled in by the picker does not leave the phone error showing.
        assertFalse(editor.phoneError.isShown)
    }

    @Test
    fun signOutGoesThroughClearData() {
        val centre = signedInCentre()
        centre.actionBar!!.customView.findViewById<View>(R.id.menu_action).performClick()
        val options = centre.popupWindow.contentView.findViewById<ListView>(R.id.optionListView)
        // Item 0 of the popup's option list is the one that leads to clear-data.
        options.performItemClick(null, 0, 0)

        val open = shadowOf(centre).nextStartedActivityForResult
        assertEquals(ClearDataActivity::class.java.name, open.intent.component!!.className)
        // The request code must be the centre's logoutRequest, so only that result signs out.
        assertEquals(centre.logoutRequest, open.requestCode)
        val clear = Robolectric.buildActivity(ClearDataActivity::class.java, open.intent).setup().get()
        assertEquals(app.getString(R.string.xn_logout_account), clear.actionBar!!.title)

        // Only the OK code comes back from clear-data, with no data.
        shadowOf(centre).receiveResult(open.intent, Activity.RESULT_OK, null)
        // The default of true means the test passes only if "is_logged_in" was written as false.
        assertFalse(prefs.getBoolean("is_logged_in", true))
        assertTrue(prefs.getBoolean("user_log_out", false))
        // The centre finishes itself after signing out.
        assertTrue(centre.isFinishing)
    }
}
