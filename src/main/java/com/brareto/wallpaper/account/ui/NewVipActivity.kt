/*
 * Shows the membership purchase screen: a list of products, a choice between two payment types,
 * links to the policy pages, and a pay button. Row clicks and payment-type clicks only write to
 * VipViewModel (selectedProduct and useWechatPay). The pay button then calls pay2 on the view
 * model. Purchase outcomes come back as Booleans on payResultFlow. Each outcome opens a
 * PayResultDialog, whose retry button clicks the pay button again, so a retry goes through the
 * same analytics and pay path.
 */
package com.brareto.wallpaper.account.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.extens.bindListToAdapter
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.utils_standard.util.ClipboardUtils
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.account.R
import com.brareto.wallpaper.account.databinding.FragmentVipBinding
import com.brareto.wallpaper.account.databinding.ViewVipPriceBinding
import com.brareto.wallpaper.account.vm.VipViewModel
import com.brareto.wallpaper.common.provider.main.MainProvider
import com.brareto.wallpaper.common.provider.pay.ProductListBean
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.common.ui.titlebar.TitleBarInfo

class NewVipActivity : BaseActivity<FragmentVipBinding>() {

    private val vipViewModel: VipViewModel by viewModels()
    private val mainProvider: MainProvider by ProviderDelegate(MainProvider::class.java)

    /**
     * Lazy, so the adapter is built only when initData assigns it to the RecyclerView, after the
     * view model is available.
     */
    private val vipAdapter by lazy {
        object : BaseQuickAdapter<ProductListBean, BaseDataBindingHolder<ViewVipPriceBinding>>(
            R.layout.account_item_vip,
            vipViewModel.productList
        ) {
            init {
                bindListToAdapter(vipViewModel.productList)
            }

            override fun convert(
                holder: BaseDataBindingHolder<ViewVipPriceBinding>,
                item: ProductListBean
            ) {
                holder.dataBinding?.apply {
                    // Setting the activity as lifecycle owner lets observable view-model fields
                    // bound in the row layout refresh the row when they change.
                    lifecycleOwner = this@NewVipActivity
                    setViewModel(vipViewModel)
                    setProductBean(item)
                    root.setOnClickWithInterval {
                        // Selecting a product only updates the shared view-model value; any row or
                        // button state that depends on it comes from data binding, not from the
                        // adapter.
                        vipViewModel.selectedProduct.value = item
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.account_activity_vip_new
    }

    override fun initData() {
        bindViewModel(vipViewModel)
        binding.titleBarBinding.setViewModel(TitleBarInfo("开通会员"))
        binding.rvVip.adapter = vipAdapter
        binding.titleBarBinding.headerButtonLeft.setOnClickWithInterval {
            finish()
        }
        // A plain listener, so the retry in PayResultDialog can reach it with performClick; each
        // retry logs Purchase_Start again and calls pay2() again.
        binding.tvPay.setOnClickListener {
            Analytics.logEvent2(application, "Purchase_Start")
            vipViewModel.pay2()
        }
        Glide.with(this).load("http://img.wallpaper-app.example/%E6%9D%83%E7%9B%8A_AOS.png")
            .into(binding.ivDesc)
        // The adapter is attached before items are requested, so the loaded list has a view to
        // appear in.
        vipViewModel.loadVipItems()
        // Collection runs only while the activity is at least CREATED. Each emitted result opens a
        // new dialog, so two results in a row show two dialogs.
        lifecycleScope.launchWhenCreated {
            vipViewModel.payResultFlow.collect {
                // Retrying from the result dialog repeats the purchase click.
                PayResultDialog.newInstance(it) {
                    binding.tvPay.performClick()
                }.show(supportFragmentManager, "pay result")
            }
        }
    }

    override fun initView() {
        Analytics.logEvent2(application, "Purchase_Enter")
        binding.setViewModel(vipViewModel)
        binding.llPayTypeFirst.setOnClickWithInterval {
            // The two payment-type rows write opposite values to the same field: the first row
            // sets it to true and the second to false.
            vipViewModel.useWechatPay.value = true
        }
        binding.llPayTypeSecond.setOnClickWithInterval {
            vipViewModel.useWechatPay.value = false
        }
        binding.tvUserTitle.setOnClickWithInterval {
            // Does nothing when there is no login info or no id, so the toast appears only after a
            // real copy.
            vipViewModel.loginInfo.value?.id?.let {
                ClipboardUtils.copy(it)
                ToastUtils2.showToast("复制成功")
            }
        }
        val builder = SpannableStringBuilder()
        builder.append("开通会员前，请阅读")
        // Unlike the agreement dialog, these spans use an inclusive start, which only matters if
        // text is later inserted before the span's first character.
        builder.append("《用户协议》", object : ClickableSpan() {
            override fun onClick(widget: View) {
                mainProvider.openWebPage(
                    "http://docs.wallpaper-app.example/official/UserProtocol.html",
                    "用户协议"
                )
            }
        }, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("及")
        builder.append("《隐私政策》", object : ClickableSpan() {
            override fun onClick(widget: View) {
                mainProvider.openWebPage(
                    "http://docs.wallpaper-app.example/official/PrivacyPolicy.html",
                    "隐私政策"
                )
            }
        }, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvProtocol.text = builder
        // Needed so the ClickableSpans receive taps.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }
}
