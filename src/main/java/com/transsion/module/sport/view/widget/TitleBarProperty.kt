/*
 * Carries a title bar's settings: the title and back handler are fixed at construction while the
 * rest can change later, and only those first two take part in equality, hashing and text.
 */
package com.transsion.module.sport.view.widget

class TitleBarProperty(val mTitle: String, val mOnBackClick: () -> Unit) {
    var onRightLongClick:(() -> Unit)? = null
    var onRightClick:(() -> Unit)? = null
    var titleColor: Int = 0
    var titleVisibility: Int = 0
    var backgroundAlpha = 8
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleBarProperty) return false
        if (mTitle != other.mTitle) return false
        // Lambdas compare by reference, so two properties built with separate but identical
        // lambdas are unequal.
        if (mOnBackClick != other.mOnBackClick) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mTitle.hashCode()
        result = 31 * result + mOnBackClick.hashCode()
        return result
    }

    override fun toString(): String {
        return "TitleBarProperty(mTitle=$mTitle, mOnBackClick=$mOnBackClick)"
    }

}
