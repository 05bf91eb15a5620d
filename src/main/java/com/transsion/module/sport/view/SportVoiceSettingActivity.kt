/*
 * Voice settings screen: it binds its own view model into the layout and sets a title bar whose
 * back action finishes the activity. The left and right containers get click listeners built from
 * this activity and the values 3 and 4.
 */
package com.transsion.module.sport.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.transsion.module.sport.R
import sport.databinding.SportVoiceSettingBinding
import com.transsion.module.sport.view.widget.TitleBarProperty
import com.transsion.module.sport.viewmodel.SportVoiceSettingViewModel

class SportVoiceSettingActivity : BaseActivity<SportVoiceSettingBinding>() {

    companion object

    private val viewModel by viewModels<SportVoiceSettingViewModel>()

    override fun createBinding(layoutInflater: LayoutInflater): SportVoiceSettingBinding {
        return SportVoiceSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycle owner lets LiveData expressions in the layout update while the activity is
        // active.
        binding.lifecycleOwner = this
        binding.setVoiceSettingViewModel(viewModel)
        binding.includedTitleBar.setTitleBarProperty(TitleBarProperty(
            getString(R.string.sport_settings)
        ) {
            finish()
        })
        binding.leftContainer.setOnClickListener(
            SportItemClickListener(
                this,
                3
            )
        )
        binding.rightContainer.setOnClickListener(
            SportActionClickListener(this, 4)
        )
    }

}
