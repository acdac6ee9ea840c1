/*
 * Hosts the home screen: a tab strip over a pager with two child pages, and a VIP button that
 * routes by login state.
 */
package com.brareto.wallpaper.main.ui.fragment

import android.util.Pair
import androidx.fragment.app.Fragment
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.ui.pager.PairPagerAdapter
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.TabPagerBaseBinding

class HomeFragment : BaseFragment<TabPagerBaseBinding>() {
    private val accountProvider by ProviderDelegate(AccountProvider::class.java)
    override fun getLayoutId(): Int =
        R.layout.main_fragment_home

    override fun initView() {
        binding.vipButton.setOnClickWithInterval {
            // A null user id counts as logged out, so the login page opens instead of the VIP
            // page.
            if (UserSettingsStore.getUserId() == null) {
                accountProvider.toLoginPage()
            }else{
                accountProvider.toVipPage()
            }

        }
        // Each Pair couples a tab title string with a newly created page fragment.
        val data = listOf<Pair<String, Fragment>>(
            Pair.create("二次元", MatIndexFragment()),
            Pair.create("3D头像", AiAvatarFragment())
        )
        // childFragmentManager is used because the pages are nested inside this fragment.
        val adapter = PairPagerAdapter(childFragmentManager, data)
        binding.viewPager.adapter = adapter
        // setupWithViewPager builds its tabs from the pager's adapter, so the adapter must be set
        // before this call.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun releaseViews() {
        //no op
    }
}
