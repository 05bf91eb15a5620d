/*
 * Collects the settings for several dialog kinds (common buttons, list, wheel picker and custom
 * view) and lets part of them travel through a Parcel. The Parcel constructor and writeToParcel
 * have to handle the same fields in the same order, and CREATOR uses that constructor to rebuild
 * instances. Callbacks, the binding lambda, mData, mMessageColor, mBgResource and the two flags
 * that start as false are never written. A rebuilt bean therefore keeps their initial values.
 */
package com.transsion.common.bean

import android.content.DialogInterface
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.transsion.common.view.ActionCallback
import com.transsion.common.view.CompletionCallback
import com.transsion.common.view.CurrencyDialog
import com.transsion.common.view.IndexedActionCallback
import com.transsion.common.view.SizeCallback

class DialogBean() : Parcelable {
    //common
    var mTitle: String? = null
    var mMessage: String? = null
    var mPositiveButtonText: String? = null
    var mPositiveButtonColor: Int? = null
    var mNegativeButtonText: String? = null
    var mNegativeButtonColor: Int? = null
    var mBgResource: Int? = null
    /**
     * These two flags start as false rather than null, and neither one survives a Parcel round
     * trip.
     */
    var mWindowTranslucentNavigation: Boolean? = false
    var mCancelable: Boolean? = null
    var mIsFromAct: Boolean? = false
    /**
     * Listeners are plain object references and are not parcelled, so they must be set again on
     * any instance rebuilt from a Parcel.
     */
    var mPositiveOnClickListener: ActionCallback? = null
    var mNegativeOnClickListener: ActionCallback? = null
    var mOnDismissListener: DialogInterface.OnDismissListener? = null
    var mOnCancelListener: ActionCallback? = null
    var mOnTouchOutsideListener: CompletionCallback? = null

    //list view dialog
    var mItemList: List<String>? = null
    var mMessageColor: Int? = null
    var mOnItemClickListener: IndexedActionCallback? = null

    //wheel dialog
    var mOnWheelChangeListener: SizeCallback? = null
    var mDefaultIndex: Int? = null
    var mNeedDecimal: Boolean? = null
    var mUnit: String? = null
    var mDefaultData: Int? = null
    var mDefaultDecimal: Int? = null

    //custom view dialog
    var mCustomsViewBinding: ((binding: CurrencyDialog, view: View) -> Unit)? = null
    var mCustomViewRes: Int? = null
    var mHideBottomView: Boolean? = null
    var mData: List<Any>? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field on
     * one side shifts every later read. Nullable numbers use readValue with as?, which means a
     * written null comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        mTitle = parcel.readString()
        mMessage = parcel.readString()
        mPositiveButtonText = parcel.readString()
        mPositiveButtonColor = parcel.readValue(Int::class.java.classLoader) as? Int
        mNegativeButtonText = parcel.readString()
        mNegativeButtonColor = parcel.readValue(Int::class.java.classLoader) as? Int
        // createStringArrayList returns null when writeStringList wrote a null list, so mItemList
        // stays nullable across the round trip.
        mItemList = parcel.createStringArrayList()
        mDefaultIndex = parcel.readValue(Int::class.java.classLoader) as? Int
        mNeedDecimal = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        mUnit = parcel.readString()
        mDefaultData = parcel.readValue(Int::class.java.classLoader) as? Int
        mDefaultDecimal = parcel.readValue(Int::class.java.classLoader) as? Int
        mCancelable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        mCustomViewRes = parcel.readValue(Int::class.java.classLoader) as? Int
        mHideBottomView = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeValue tags each boxed value with its type. For example, mDefaultIndex = 3 is written as
     * an Int tag followed by 3, and null is written as a null tag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mTitle)
        parcel.writeString(mMessage)
        parcel.writeString(mPositiveButtonText)
        parcel.writeValue(mPositiveButtonColor)
        parcel.writeString(mNegativeButtonText)
        parcel.writeValue(mNegativeButtonColor)
        parcel.writeStringList(mItemList)
        parcel.writeValue(mDefaultIndex)
        parcel.writeValue(mNeedDecimal)
        parcel.writeString(mUnit)
        parcel.writeValue(mDefaultData)
        parcel.writeValue(mDefaultDecimal)
        parcel.writeValue(mCancelable)
        parcel.writeValue(mCustomViewRes)
        parcel.writeValue(mHideBottomView)
    }

    /**
     * The object is named CREATOR because the Parcelable contract looks up a static field of that
     * name; newArray only allocates an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<DialogBean> {
        override fun createFromParcel(parcel: Parcel): DialogBean {
            return DialogBean(parcel)
        }

        override fun newArray(size: Int): Array<DialogBean?> {
            return arrayOfNulls(size)
        }
    }
}
