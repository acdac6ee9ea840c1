/*
 * Runs the VIP purchase screen. initData binds the view model, wires up the title bar, product
 * list and buttons, and loads the products. It then collects the view model's purchase-result flow
 * and refreshes VIP state on each emission. Each product row's click writes its item into the view
 * model's selectedProduct, so the selection lives in the view model. onEnterPage logs the page
 * entry and hands the view model to the screen's binding.
 */
package com.brareto.wallpaper.account.ui

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.extens.bindListToAdapter
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.account.R
import com.brareto.wallpaper.account.databinding.ActivityVipBinding
import com.brareto.wallpaper.account.databinding.ViewVipPriceBinding
import com.brareto.wallpaper.account.vm.VipViewModel
import com.brareto.wallpaper.common.provider.main.MainProvider
import com.brareto.wallpaper.common.provider.pay.ProductListBean
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.common.ui.titlebar.TitleBarInfo
import kotlinx.coroutines.flow.FlowCollector

class VipActivity : BaseActivity<ActivityVipBinding>() {
    private val vipViewModel: VipViewModel by viewModels()
    private val mainProvider by ProviderDelegate(MainProvider::class.java)
    override fun initData() {
        bindViewModel(vipViewModel)
        binding.titleBar.setViewModel(TitleBarInfo("开通会员"))
        // This first access to vipAdapter builds it, so the list is attached before loadVipItems
        // is called further down.
        binding.recyclerView.adapter = vipAdapter
        binding.titleBar.headerButtonLeft.setClickWithDebounce {
            finish()
        }
        binding.purchaseButton.setOnClickListener {
            // The start event is logged before pay2 runs, so it is recorded whatever the purchase
            // outcome.
            Analytics.logEvent2(application, "Purchase_Start")
            vipViewModel.pay2()
        }
        binding.userAgreementButton.setOnClickListener {
            mainProvider.openWebPage(
                "http://vendor.example/official/UserProtocol.html", "用户协议"
            )
        }
        binding.privacyPolicyButton.setOnClickListener {
            mainProvider.openWebPage(
                "http://vendor.example/official/PrivacyPolicy.html", "隐私政策"
            )
        }
        Glide.with(this)
            .load("http://img.vendor.example/%E6%9D%83%E7%9B%8A_AOS.png")
            .into(binding.benefitsImage)
        vipViewModel.loadVipItems()
        // launchWhenCreated holds the collection until the activity is at least created and
        // suspends it while it is below that state. lifecycleScope cancels it on destroy.
        lifecycleScope.launchWhenCreated {
            // Every emission of the purchase state runs the view model's VIP refresh again
            vipViewModel.payResultFlow.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    vipViewModel.refreshVip()
                }
            })
        }

    }

    /**
     * The adapter is created lazily, so vipViewModel is read only when initData first touches it.
     * The view model's productList is passed in as the adapter's own data.
     */
    private val vipAdapter by lazy {
        val items = vipViewModel.productList
        object : BaseQuickAdapter<ProductListBean, BaseDataBindingHolder<ViewVipPriceBinding>>(
            R.layout.account_item_vip, items
        ) {
            init {
                bindListToAdapter(vipViewModel.productList)
            }

            override fun convert(
                holder: BaseDataBindingHolder<ViewVipPriceBinding>, item: ProductListBean
            ) {
                holder.dataBinding?.apply {
                    // Data binding needs a lifecycle owner to observe LiveData values used by the
                    // row layout.
                    lifecycleOwner = this@VipActivity
                    setViewModel(vipViewModel)
                    setProductBean(item)
                    // Every bind replaces the row's click listener, so a recycled row selects
                    // whichever item it was last bound to.
                    root.setClickWithDebounce {
                        vipViewModel.selectedProduct.value = item
                    }
                }
            }

        }
    }

    override fun getLayoutId(): Int = R.layout.account_activity_vip

    override fun onEnterPage() {
        Analytics.logEvent2(application, "Purchase_Enter")
        binding.viewModel = vipViewModel
    }
}
