/*
 * Wraps Android fragment transactions as extension functions on FragmentActivity and Fragment,
 * each picking a fragment manager and then funnelling the work through inTransaction.
 * inTransaction sets the enter and exit animations, lets the caller add one add, hide, replace or
 * remove operation, and commits it. The functions differ only in which manager they target: the
 * activity's, the one holding this fragment, this fragment's child manager, or the one holding its
 * parent. An animation id of 0 means no animation.
 */
package com.transsion.baselib.view.fragment

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.transsion.baselib.R

@Keep
object FragmentUtil {

    // Begins a transaction with the given animations, applies block and commits the transaction it returns.
    private fun inTransaction(
        manager: FragmentManager,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = 0,
        block: FragmentTransaction.() -> FragmentTransaction
    ){
        // Animations are set inside apply, before block runs, because setCustomAnimations only
        // affects operations added after it. Calling it later would leave the caller's operation
        // unanimated.
        manager.beginTransaction().apply {
            setCustomAnimations(enterAnim, exitAnim)
        }.block().commit()
    }

    fun FragmentActivity.addFragment(
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = R.anim.fade_out
    ) {
        inTransaction(supportFragmentManager, enterAnim, exitAnim) {
            add(containerId, fragment, tag)
        }
    }

    /**
     * No animations are passed, so both default to 0 and the hide happens without animation.
     */
    fun FragmentActivity.hideFragment(
        fragment: Fragment
    ) {
        inTransaction(supportFragmentManager) {
            hide(fragment)
        }
    }

    fun FragmentActivity.replaceFragment(
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        forward: Boolean? = null
    ) {
        val enterAnim: Int
        val exitAnim: Int
        // The forward flag picks a slide direction. For example, true gives slide_in_right and
        // slide_out_left, false gives the mirrored pair, and null gives 0 for both, so there is no
        // animation.
        if(forward == null){
            enterAnim = 0
            exitAnim = 0
        }else{
            if(forward){
                enterAnim = R.anim.slide_in_right
                exitAnim = R.anim.slide_out_left
            }else{
                enterAnim = R.anim.slide_in_left
                exitAnim = R.anim.slide_out_right
            }
        }
        inTransaction(supportFragmentManager, enterAnim, exitAnim) {
            replace(containerId, fragment, tag)
        }
    }

    fun FragmentActivity.removeFragment(
        fragment: Fragment,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = R.anim.fade_out
    ) {
        inTransaction(supportFragmentManager, enterAnim, exitAnim) {
            remove(fragment)
        }
    }

    /**
     * parentFragmentManager is the manager that holds this fragment, so the new fragment becomes
     * its sibling rather than its child.
     */
    fun Fragment.addFragment(
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = R.anim.fade_out
    ) {
        inTransaction(parentFragmentManager, enterAnim, exitAnim) {
            add(containerId, fragment, tag)
        }
    }

    /**
     * childFragmentManager nests the new fragment inside this fragment, so containerId must be
     * found in this fragment's view hierarchy.
     */
    fun Fragment.addChildFragment(
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = R.anim.fade_out
    ) {
        inTransaction(childFragmentManager, enterAnim, exitAnim) {
            add(containerId, fragment, tag)
        }
    }

    fun Fragment.addParentFragment(
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = R.anim.fade_out
    ) {
        // Inside apply the receiver is the parent fragment, so parentFragmentManager here is the
        // manager holding the parent. If there is no parent fragment, nothing is added.
        parentFragment?.apply {
            inTransaction(parentFragmentManager, enterAnim, exitAnim) {
                add(containerId, fragment, tag)
            }
        }
    }

    fun Fragment.replaceFragment(
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        forward: Boolean? = null
    ) {
        val enterAnim: Int
        val exitAnim: Int
        // Uses the same forward mapping as the activity version, but the transaction runs on the
        // manager holding this fragment.
        if(forward == null){
            enterAnim = 0
            exitAnim = 0
        }else{
            if(forward){
                enterAnim = R.anim.slide_in_right
                exitAnim = R.anim.slide_out_left
            }else{
                enterAnim = R.anim.slide_in_left
                exitAnim = R.anim.slide_out_right
            }
        }
        inTransaction(parentFragmentManager, enterAnim, exitAnim) {
            replace(containerId, fragment, tag)
        }
    }

    /**
     * Unlike replaceFragment, this takes explicit animations rather than a direction flag, and it
     * replaces whatever sits in this fragment's own container.
     */
    fun Fragment.replaceChildFragment(
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = R.anim.fade_out
    ) {
        inTransaction(childFragmentManager, enterAnim, exitAnim) {
            replace(containerId, fragment, tag)
        }
    }

    fun Fragment.replaceParentFragment(
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = R.anim.fade_out
    ) {
        // As in addParentFragment, this targets the manager holding the parent and silently does
        // nothing when the parent is null.
        parentFragment?.apply {
            inTransaction(parentFragmentManager, enterAnim, exitAnim) {
                replace(containerId, fragment, tag)
            }
        }
    }

    fun Fragment.removeFragment(
        fragment: Fragment,
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = R.anim.fade_out
    ) {
        // The removal runs through the manager holding this fragment, which may differ from the
        // manager that owns the fragment being removed.
        inTransaction(parentFragmentManager, enterAnim, exitAnim) {
            remove(fragment)
        }
    }
}
