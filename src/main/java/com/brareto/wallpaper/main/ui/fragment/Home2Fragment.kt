package com.brareto.wallpaper.main.ui.fragment

import androidx.fragment.app.viewModels
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.common.UserManager
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.MatAdapter
import com.brareto.wallpaper.main.binding.TabPagerBaseBinding
import com.brareto.wallpaper.main.dialog.StartTaskDialog
import com.brareto.wallpaper.main.vm.Home2ViewModel

class Home2Fragment : BaseFragment<TabPagerBaseBinding>() {

    private val viewModel by viewModels<Home2ViewModel>()
    private val accountProvider by ProviderDelegate(AccountProvider::class.java)

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_home
    }

    override fun initView() {
        // Tapping a material needs a login; otherwise the dialog opens with that item's value.
        val adapter = MatAdapter {
            if (UserManager.getUserInfo() == null) {
                accountProvider.toLoginPage()
                return@MatAdapter
            }

            val des = it
            StartTaskDialog.newInstance(des).showDialog(parentFragmentManager)
        }
        binding.recyclerView.adapter = adapter
        // The list shows only once matList emits, after the request started in initData.
        viewModel.matList.observe(this@Home2Fragment) {
            adapter.setList(it)
        }

        // The VIP page is shown only to logged-in users.
        binding.ivVipBtn.setClickWithDebounce {
            if (UserManager.getUserInfo() == null) {
                accountProvider.toLoginPage()
                return@setClickWithDebounce
            }
            accountProvider.toVipPage()
        }


        binding.tabLayout.apply {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("推荐"))
        }
    }

    override fun initData() {
        viewModel.requestMatList()
    }
}
