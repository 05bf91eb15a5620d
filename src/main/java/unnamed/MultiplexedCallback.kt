package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.transsion.common.utils.LogUtil
import com.transsion.module.health.view.activity.OutputPermissionActivity
import com.transsion.module.health.view.fragment.HealthFragment
import com.transsion.module.mine.view.activity.MessageSettingsActivity
import com.transsion.module.sport.view.FragmentLongClickListener

/**
 * Each interface method casts target to the type its branch expects, so a type and target pair
 * that don't match fails with ClassCastException only when that callback runs.
 */
class MultiplexedCallback(
  @JvmField val target: Any?,
  @JvmField val type: Int,
)  :
  ActivityResultCallback<Any?>, TabLayoutMediator.TabConfigurationStrategy {
  /**
   * Type 2 expects a single Boolean and 3 a map; every other type goes to MessageSettingsActivity.
   */
  override fun onActivityResult(result: Any?) {
    when (type) {
      2 -> {
        val activity = target as OutputPermissionActivity
        val granted = result as Boolean
        LogUtil.d("result is $granted")
        // This is read after the request returns, so it reflects the state the user just left.
        val shouldShowRequestPermissionRationale =
          activity.shouldShowRequestPermissionRationale("android.permission.ACTIVITY_RECOGNITION")
        val intent = Intent()
        intent.putExtra("isGrant", granted)
        intent.putExtra("showRationale", shouldShowRequestPermissionRationale)
        // -1 is Activity.RESULT_OK. The result is set before either branch, so the caller gets
        // both extras whether the activity finishes now or after the dialog.
        activity.setResult(-1, intent)
        if (!granted) {
          activity.dialog.show(activity.supportFragmentManager, "OutputPermissionActivity_dialog")
        } else {
          activity.finish()
        }
      }
      3 -> HealthFragment.onPermissionResult(target as HealthFragment, result as Map<String, Boolean>)
      else -> MessageSettingsActivity.onPermissionResult(target as MessageSettingsActivity?, result as Map<String, Boolean>)
    }
  }

  /**
   * position indexes tabTitles, so it needs an entry per tab. Entries are used as string resource
   * ids.
   */
  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    val tabTitles = target as IntArray
    tab.setText(tabTitles[position])
    tab.view.setOnLongClickListener(
      FragmentLongClickListener()
    )
  }
}
