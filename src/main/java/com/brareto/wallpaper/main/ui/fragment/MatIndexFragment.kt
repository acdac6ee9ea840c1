/*
 * Shows a list of mats in the list view through HomeAdapter, filled from the LiveData matList in
 * MatIndexViewModel. initView asks the view model to load the list, and initData attaches the
 * adapter and an observer that pushes each new list into it. A tap on an item sends a logged-out
 * user to the login page; a logged-in user gets a StartTaskDialog built from that item's
 * imageWeightRatio.
 */
package com.brareto.wallpaper.main.ui.fragment

import androidx.fragment.app.viewModels
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.HomeAdapter
import com.brareto.wallpaper.main.binding.BaseListBinding
import com.brareto.wallpaper.main.dialog.StartTaskDialog
import com.brareto.wallpaper.main.vm.MatIndexViewModel

class MatIndexFragment: BaseFragment<BaseListBinding>() {
    private val layoutId = R.layout.main_fragment_mat2_index

    private val viewModel:MatIndexViewModel by viewModels()
    private val accountProvider: AccountProvider by ProviderDelegate(AccountProvider::class.java)

    override fun initData() {
        // The click callback hands over the item's imageWeightRatio, which goes unchanged into
        // StartTaskDialog.newInstance.
        val adapter = HomeAdapter { imageWeightRatio ->
            // Logged-out users are sent to the login page instead of starting a task
            if(UserSettingsStore.getUserId() == null){
                accountProvider.toLoginPage()
            }else{
                // The dialog uses the host activity's fragment manager rather than
                // childFragmentManager, and activity!! requires the fragment to be attached when
                // the tap arrives.
                StartTaskDialog.newInstance(imageWeightRatio).show(this.activity!!.supportFragmentManager)
            }
        }
        binding.listView.adapter = adapter
        // The fragment itself is the lifecycle owner, and each emission replaces the adapter's
        // whole list.
        viewModel.matList.observe(this) {
            adapter.setList(it)
        }
    }

    override fun getLayoutId(): Int = layoutId

    override fun initView() {
        viewModel.requestMatList()
    }
}
