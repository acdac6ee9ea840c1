/*
 * Profile screen that puts a shared SettingViewModel and a fragment-scoped MineViewModel into a
 * data-bound layout. It wires click handlers that open settings, open the VIP page and copy the
 * user id. It also places ProductHistoryFragment in a child container. Every onResume checks the
 * stored user id again and shows or hides the id text, so a login or logout done on another screen
 * shows when the user comes back.
 */
package com.brareto.wallpaper.main.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.utils_standard.util.ClipboardUtils
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.MineSettingBinding
import com.brareto.wallpaper.main.ui.SettingActivity
import com.brareto.wallpaper.main.vm.MineViewModel
import com.brareto.wallpaper.main.vm.SettingViewModel

class MeFragment: BaseFragment<MineSettingBinding>() {

    /**
     * activityViewModels gives the same SettingViewModel instance that the host activity and its
     * other fragments get.
     */
    private val settingViewModel by activityViewModels<SettingViewModel>()
    private val mineViewModel by viewModels<MineViewModel>()
    private val accountProvider by ProviderDelegate(AccountProvider::class.java)

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_me
    }

    override fun initView() {
        // Only mineViewModel goes through bindViewModel; settingViewModel is set only as a layout
        // binding variable.
        bindViewModel(mineViewModel)
        binding.settingViewModel = settingViewModel
        binding.mineViewModel = mineViewModel

        binding.settings.setOnClickWithInterval {
            startActivity(Intent(context, SettingActivity::class.java))
        }

        binding.vipLayout.setOnClickWithInterval {
            accountProvider.toVipPage()
        }

        // Copies the logged-in user's id to the clipboard
        binding.idText.setOnClickWithInterval {
            // Both null checks guard the two !! on the next line, so with no login info or no id
            // the click does nothing.
            if(settingViewModel.loginInfo.value != null && settingViewModel.loginInfo.value?.id != null){
                ClipboardUtils.copy(settingViewModel.loginInfo.value!!.id!!)
                ToastUtils2.showToast("ID已复制")
            }
        }


        // ProductHistoryFragment goes into contentLayout through this fragment's child fragment
        // manager; replace removes any fragment already in that container.
        childFragmentManager.beginTransaction().replace(R.id.contentLayout, ProductHistoryFragment()).commit()
    }

    override fun onResume() {
        super.onResume()
        // Visibility follows the stored user id in UserSettingsStore, not loginInfo, and it is
        // re-checked on each resume.
        if(UserSettingsStore.getUserId() == null){
            binding.idText.visibility = View.GONE
        }else{
            binding.idText.visibility = View.VISIBLE
        }
    }

    /**
     * Left empty because all setup happens in initView.
     */
    override fun initData() {

    }



}
