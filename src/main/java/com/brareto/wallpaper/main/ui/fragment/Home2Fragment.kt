/*
 * Shows the materials list as the single page of a pager, with one matching tab. The list comes
 * from Home2ViewModel.matList, which initData asks to load. The observer swaps the adapter's
 * contents each time data arrives. Item taps, the screen's VIP button and the list header's VIP
 * callback all check login first and send logged-out users to the login page.
 */
package com.brareto.wallpaper.main.ui.fragment

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.MatAdapter
import com.brareto.wallpaper.main.adapter.PagePagerAdapter
import com.brareto.wallpaper.main.binding.BaseListBinding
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
        // The list header's VIP button does what the screen's VIP button does.
        val adapter = MatAdapter(requireContext(), mutableListOf(), ::toVipPage)
        // Position indexes the adapter's current list, so the item read here is the one most
        // recently delivered by matList.
        adapter.setOnItemClickListener { _, _, position ->
            if (UserSettingsStore.getUserLoginInfo2() == null) {
                accountProvider.toLoginPage()
                return@setOnItemClickListener
            }

            val imageWeightRatio = adapter.getItem(position).imageWeightRatio
            StartTaskDialog.newInstance(imageWeightRatio).show(parentFragmentManager)
        }
        // The materials list, the current version's list layout, is the pager's one page.
        val listBinding = DataBindingUtil.inflate<BaseListBinding>(layoutInflater, R.layout.main_fragment_mat2_index, binding.viewPager, false)
        binding.viewPager.adapter = PagePagerAdapter(arrayListOf(Pair("推荐", listBinding.root)))
        listBinding.listView.adapter = adapter
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed. Each
        // emission replaces the whole list.
        viewModel.matList.observe(viewLifecycleOwner) {
            adapter.setList(it)
        }

        binding.vipButton.setClickWithDebounce { toVipPage() }


        binding.tabLayout.apply {
            // The one tab carries the same label as the pager's only page.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("推荐"))
        }
    }

    /**
     * Shared by the header callback and vipButton, so both apply the same login check before
     * opening the VIP page.
     */
    private fun toVipPage() {
        if (UserSettingsStore.getUserLoginInfo2() == null) {
            accountProvider.toLoginPage()
            return
        }
        accountProvider.toVipPage()
    }

    /**
     * Each call starts a new fetch, and the result arrives later through matList.
     */
    override fun initData() {
        viewModel.requestMatList()
    }
}
