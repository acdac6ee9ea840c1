/*
 * Drives the wallpaper-making screen by wiring a data-bound layout to MakeViewModel and reacting
 * to the one-shot results it emits. Clicks on the VIP button and the make button first check for a
 * stored user id and send guests to login; signed-in users trigger checkVipInfo or submitTask.
 * Those calls report back through flows that the fragment collects only while its view is resumed,
 * each outcome opening a VIP page, a bottom dialog or the waiting screen. The resolution list and
 * suggestion list both write straight into view-model state (selectedSize, prompt), which the
 * bound layout reads back.
 */
package com.brareto.wallpaper.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.extens.bindListToAdapter
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.extens.startActivity
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.ui.dialog.CommonDialogFragment
import com.brareto.ui.dialog.CommonDialogHelper.CancelButtonListener
import com.brareto.ui.dialog.CommonDialogHelper.ConfirmButtonListener
import com.brareto.wallpaper.common.R as CommonR
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.SuggestionAdapter
import com.brareto.wallpaper.main.binding.DescribeBinding
import com.brareto.wallpaper.main.binding.SizeItemBinding
import com.brareto.wallpaper.main.bean.SizeBean
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.dialog.CooldownDialog
import com.brareto.wallpaper.main.dialog.SingleDialog
import com.brareto.wallpaper.main.dialog.WaitTimeDialog
import com.brareto.wallpaper.main.ui.WaitActivity
import com.brareto.wallpaper.main.vm.MakeViewModel

class MakeFragment : BaseFragment<DescribeBinding>() {

    /**
     * Fragment-scoped view model, so it survives view recreation and is shared with both adapters
     * and every item binding.
     */
    private val viewModel: MakeViewModel by viewModels()
    private val accountProvider: AccountProvider by ProviderDelegate(AccountProvider::class.java)

    /**
     * Built lazily on first access in initView, when viewLifecycleOwner already exists for the
     * item bindings; it is backed by viewModel.sizeList.
     */
    private val resolutionAdapter: BaseQuickAdapter<SizeBean, BaseDataBindingHolder<SizeItemBinding>> by lazy {
        object :
            BaseQuickAdapter<SizeBean, BaseDataBindingHolder<SizeItemBinding>>(R.layout.main_item_make_resolution,viewModel.sizeList) {

            init {
                // Passes the same sizeList to bindListToAdapter as well as to the constructor.
                bindListToAdapter(viewModel.sizeList)
            }

            override fun convert(holder: BaseDataBindingHolder<SizeItemBinding>, item: SizeBean) {
                holder.dataBinding?.run {
                    // Gives each row binding the view lifecycle so bound expressions can observe
                    // view-model state such as selectedSize.
                    lifecycleOwner = viewLifecycleOwner
                    this.viewModel = this@MakeFragment.viewModel
                    this.sizeBean = item
                    // Selecting a row only sets selectedSize; any highlight comes from the binding
                    // reading that value back.
                    root.setClickWithDebounce { this@MakeFragment.viewModel.selectedSize.value = item }
                    // Sizes with a blank view string stay in the list but are hidden, so they take
                    // no space and cannot be clicked.
                    root.isGone = item.view.isBlank()
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.main_fragment_make

    override fun initView() {
        bindViewModel(viewModel)
        binding.viewModel = viewModel
        binding.header.findViewById<View>(R.id.ivVipBtn).setClickWithDebounce {
            // A null user id counts as signed out; checkVipInfo is only reached by signed-in
            // users.
            if (UserSettingsStore.getUserId()==null) {
                accountProvider.toLoginPage()
            }else {
                viewModel.checkVipInfo()
            }
        }

        binding.btnMake.setClickWithDebounce {
            // Same login gate as the VIP button: submitTask runs only with a stored user id.
            if (UserSettingsStore.getUserId()==null) {
                accountProvider.toLoginPage()
            }else {
                viewModel.submitTask()
            }
        }
        // Clearing sets prompt to an empty string, not null.
        binding.tvCleanInput.setClickWithDebounce { viewModel.prompt.value = "" }
        binding.rvResolution.adapter = resolutionAdapter
        // Tapping a suggestion replaces the whole prompt with the chosen text instead of appending
        // to it.
        binding.rvSuggestions.adapter = SuggestionAdapter(viewModel.descriptionImages, viewModel, viewLifecycleOwner){viewModel.prompt.value = it}
    }


    override fun initData() {
        // Config and art types start loading before the collectors below are launched.
        viewModel.loadConfig()
        viewModel.loadArtTypes()

        initObserver()
    }

    private fun initObserver(){
        // launchWhenResumed suspends collection while the view is not resumed and cancels it when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The emitted value is ignored; each emission opens the VIP page.
            viewModel.vipRequiredFlow.collect { accountProvider.toVipPage() }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // true shows the bottom SingleDialog; false shows a two-button message dialog whose
            // confirm leads to the VIP page.
            viewModel.countLimitFlow.collect { show ->
                if (show) {
                    val title = "今日免费使用次数已用完"
                    val message = "请明日再来"
                    val usageDialog = SingleDialog.newInstance(title, message)
                    val fragmentManager = parentFragmentManager
                    val fragment = fragmentManager.findFragmentByTag(usageDialog::class.java.simpleName)
                    // Adds the sheet only if no SingleDialog is already attached under its
                    // class-name tag, so repeated emissions do not stack copies.
                    if (fragment == null || fragment !is SingleDialog) {
                        fragmentManager.beginTransaction().setCustomAnimations(
                            CommonR.anim.common_anim_translate_bottom_in,
                            CommonR.anim.common_anim_translate_bottom_out
                        ).add(usageDialog, usageDialog::class.java.simpleName).commit()
                    }
                } else {
                    CommonDialogFragment.newMessageDialog("请开通会员或者明日再来").setTitle("今日免费使用次数已用完")
                        .setCancelListener(object : CancelButtonListener {
                            override fun getCancelText() = "知道了"
                            // Cancel has no action of its own.
                            override fun cancel() = Unit
                        }).showDialog(parentFragmentManager, object : ConfirmButtonListener {
                            override fun onConfirm() {
                                accountProvider.toVipPage(null)
                            }
                            override fun getConfirmText() = "开通会员"
                        })
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The emitted time is passed to WaitTimeDialog under the "time" key as a Long.
            viewModel.vipEndDateFlow.collect { time ->
                val timeDialog = WaitTimeDialog()
                timeDialog.arguments = Bundle().also {
                    it.putLong("time", time)
                }
                val fragmentManager = parentFragmentManager
                val fragment = fragmentManager.findFragmentByTag(timeDialog::class.java.simpleName)
                // A new dialog is built for every emission, but it is added only when none is
                // attached under the class-name tag; otherwise it is dropped along with its time.
                if (fragment == null || fragment !is WaitTimeDialog) {
                    fragmentManager.beginTransaction().setCustomAnimations(
                        CommonR.anim.common_anim_translate_bottom_in,
                        CommonR.anim.common_anim_translate_bottom_out
                    ).add(timeDialog, timeDialog::class.java.simpleName).commit()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Same pattern as above with CooldownDialog: the time goes in as "time", and the
            // dialog is added only when none is attached under its tag.
            viewModel.timeLimitFlow.collect { time ->
                val timeDialog = CooldownDialog()
                timeDialog.arguments = Bundle().also {
                    it.putLong("time", time)
                }
                val fragmentManager = parentFragmentManager
                val fragment = fragmentManager.findFragmentByTag(timeDialog::class.java.simpleName)
                if (fragment == null || fragment !is CooldownDialog) {
                    fragmentManager.beginTransaction().setCustomAnimations(
                        CommonR.anim.common_anim_translate_bottom_in,
                        CommonR.anim.common_anim_translate_bottom_out
                    ).add(timeDialog, timeDialog::class.java.simpleName).commit()
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.submitResultFlow.collect { task ->
                val bundle = Bundle()
                // Copies taskId, waitTime, taskHandleMessage and taskHandleStatus into a fresh
                // TaskInfoBean so it can be passed as a Parcelable under "bean".
                val bean = TaskInfoBean()
                bean.taskId = task.taskId
                bean.waitTime = task.waitTime
                bean.taskHandleMessage = task.taskHandleMessage
                bean.taskHandleStatus = task.taskHandleStatus

                bundle.putParcelable("bean", bean)

                startActivity(
                    WaitActivity::class.java,
                    bundle
                )
                // After WaitActivity is started, posts 1 on KEY_MY_HISTORY_TYPE for any observer
                // of that key.
                LiveEventBus.get<Int>("KEY_MY_HISTORY_TYPE").post(1)
            }
        }

        // Observed with the fragment itself as owner rather than viewLifecycleOwner, so this
        // observer follows the fragment lifecycle; each posted TaskInfoBean refills the form
        // through restoreFromTask.
        LiveEventBus.get<TaskInfoBean>("KEY_RETRY").observe(this) {
            viewModel.restoreFromTask(it)
        }

    }

}
