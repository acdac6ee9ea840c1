/*
 * Drives the account screen: a settings header bound to SettingViewModel and MineViewModel, plus a
 * paged grid of task results inflated into contentLayout. Rows come from mineViewModel.pagingData
 * through a PagingDataBindingAdapter. Each bound row starts its bean's check job, and that job is
 * cancelled when the row is recycled. Results emitted on mineViewModel.resultFlow rebind the
 * matching row. Taps route by task handling status to the preview, detail or wait screens, and the
 * more button opens HistoryMoreDialog, whose confirm removes the task and refreshes the pager.
 */
package com.brareto.wallpaper.main.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.base.application
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.extens.startActivity
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.architecture.provider.ProviderCenter
import com.brareto.architecture.widget.paging.BindingViewHolder
import com.brareto.architecture.widget.paging.PagingDataBindingAdapter
import com.brareto.architecture.widget.paging.bindRefresh
import com.brareto.architecture.widget.paging.diffCallback
import com.brareto.utils_standard.util.ClipboardUtils
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.R
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R as MainR
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_ON_QUEUE
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_SUCCESS
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_ON_DEAL
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.binding.MineSettingBinding
import com.brareto.wallpaper.main.binding.RefreshGridBaseBinding
import com.brareto.wallpaper.main.binding.TaskItemBaseBinding
import com.brareto.wallpaper.main.dialog.HistoryMoreDialog
import com.brareto.wallpaper.main.ui.PreviewActivity
import com.brareto.wallpaper.main.ui.PreviewDetailActivity
import com.brareto.wallpaper.main.ui.SettingActivity
import com.brareto.wallpaper.main.ui.WaitActivity
import com.brareto.wallpaper.main.vm.MineViewModel
import com.brareto.wallpaper.main.vm.MineViewModel.LocalPicResultJobBean
import com.brareto.wallpaper.main.vm.SettingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Me2Fragment : BaseFragment<MineSettingBinding>() {
    private val settingViewModel by viewModels<SettingViewModel>()
    private val mineViewModel by viewModels<MineViewModel>()
    /**
     * Resolved through ProviderDelegate and used only for the VIP page; the login tap resolves its
     * provider from ProviderCenter itself.
     */
    private val accountProvider: AccountProvider by ProviderDelegate(AccountProvider::class.java)
    // The paged history, in contentLayout as MeFragment shows it.
    private lateinit var historyBinding: RefreshGridBaseBinding


    /**
     * Lazy, so the adapter is first built when initView assigns it to the grid. It receives this
     * fragment, the row layout, the diff callback and mineViewModel.pagingData.
     */
    private val pageAdapter by lazy {
        // Rows are compared through three taskInfo selectors: task id, handling status and wait
        // time.
        val pageDiff = diffCallback<LocalPicResultJobBean>(
            { it.taskInfo.taskId },
            { it.taskInfo.taskHandleStatus },
            { it.taskInfo.waitTime }
        )
        object :
            PagingDataBindingAdapter<

                    // DataBean
                    LocalPicResultJobBean,
                    // ViewBinding
                    TaskItemBaseBinding
                    >
                (
                this,
                MainR.layout.main_item_mine_pic,
                pageDiff,
                mineViewModel.pagingData,
            ) {
            // bean is nullable, so every use below is guarded and a null bean leaves the row with
            // no image and no working buttons.
            override fun onBind(
                holder: BindingViewHolder<out TaskItemBaseBinding>,
                position: Int,
                bean: LocalPicResultJobBean?
            ) {
                holder.binding.apply {
                    this.lifecycleOwner = viewLifecycleOwner
                    this.jobBean = bean

                    // 清除图像加载，防止图像重复加载
                    ivImage.setImageDrawable(null)
                    val requestManager = Glide.with(this@Me2Fragment)
                    // 资源加载清除
                    requestManager.clear(ivImage)

                    // The image decision reads taskStatusLive, while the tap routing below reads
                    // taskInfo.taskHandleStatus. Only queue, success or status 3 load a picture;
                    // any other status leaves the image cleared. The first successImgUrl entry is
                    // used, or an empty string when the list is empty.
                    val status = bean?.taskStatusLive?.value
                    if (bean != null && (status == TASK_STATUS_ON_QUEUE || status == TASK_STATUS_SUCCESS || status == 3)) {
                        val imageUrl =
                            bean.taskInfo.successImgUrl.getOrNull(0) ?: ""
                        requestManager.load(imageUrl).into(ivImage)
                    }
                    // Runs on every bind, and the job is cancelled in onViewRecycled. The bean is
                    // found again there through binding.jobBean, which was set above.
                    bean?.startCheckJob()

                    holder.binding.ivMore.setOnClickListener {
                       if (bean!=null){
                           showTaskDialog(bean)
                       }
                    }

                    // Retry publishes the task info on the KEY_RETRY channel for whatever observes
                    // it; this fragment does not retry the task itself.
                    holder.binding.tvError.setClickWithDebounce {
                        if (bean != null) {
                            LiveEventBus.get<TaskInfoBean>("KEY_RETRY")
                                .post(bean.taskInfo)
                        }
                    }
                }

            }

            override fun onViewRecycled(holder: BindingViewHolder<out TaskItemBaseBinding>) {
                super.onViewRecycled(holder)
                val binding = holder.binding
                val bean = binding.jobBean
                // Stops the check job of the bean this holder last showed, so a recycled row does
                // not keep a job running for a bean that is off screen.
                bean?.checkJob?.cancel()

            }

        }
    }


    /**
     * historyBinding is lateinit and is assigned here. The listeners below and the scroll in
     * initData depend on this method having run first.
     */
    override fun initView() {
        bindViewModel(mineViewModel)
        binding.settingViewModel = settingViewModel
        binding.mineViewModel = mineViewModel
        // attachToRoot is true, so the history layout becomes a child of contentLayout.
        historyBinding = DataBindingUtil.inflate(layoutInflater, MainR.layout.main_fragment_product_history, binding.contentLayout, true)
        binding.settings.setClickWithDebounce {
            startActivity(Intent(context, SettingActivity::class.java))
        }

        // Looks up the AccountProvider in the ProviderCenter registry, creating and initialising
        // one on first use, then opens the login page.
        historyBinding.loginText.setClickWithDebounce {
            // Look up the registered AccountProvider, creating and initialising it on first use
            val registry = ProviderCenter
            var provider: AccountProvider? = null
            // The check and the creation run under a lock on ProviderCenter, so concurrent callers
            // that lock the same object cannot both create an instance.
            synchronized(registry) {
                provider = registry.providerInstances[AccountProvider::class.java] as? AccountProvider
                if (provider == null) {
                    val implClass = registry.providerClasses[AccountProvider::class.java]
                    if (implClass != null) {
                        provider = try {
                            val instance = implClass.newInstance() as AccountProvider
                            // The instance is stored in the registry once init() has run.
                            instance.init(application.applicationContext)
                            registry.providerInstances[AccountProvider::class.java] = instance
                            instance
                        } catch (e: InstantiationException) {
                            e.printStackTrace()
                            null
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                            null
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
            }
            // When no implementation class is registered, or creating it failed, the tap throws a
            // NullPointerException naming AccountProvider.
            val loginProvider = provider
                ?: throw NullPointerException(
                    "not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider"
                )
            loginProvider.toLoginPage()
        }

        binding.vipLayout.setClickWithDebounce {
            accountProvider.toVipPage()
        }

        binding.idText.setClickWithDebounce {
            // Copies only when login info and its id are both present, then shows a confirmation
            // toast; otherwise the tap does nothing.
            val value = settingViewModel.loginInfo.value
            value?.id?.let {
                ClipboardUtils.copy(it)
                ToastUtils2.showToast("ID已复制")
            }
        }

        historyBinding.gridList.adapter = pageAdapter
        // Connects the adapter's load state to the refresh layout and to noLoginLayout.
        pageAdapter.bindRefresh(historyBinding.refreshLayout, historyBinding.noLoginLayout)

        // Routes by taskHandleStatus. Each target gets taskInfo as the "bean" parcelable. A null
        // bean or any status not listed here does nothing.
        pageAdapter.setOnItemClickListener { view, position, bean ->
            val status = bean?.taskInfo?.taskHandleStatus
            when (status) {
                TASK_STATUS_SUCCESS -> {
                    // 处理成功 直接预览
                    val data = Bundle()
                    data.putParcelable(
                        "bean",
                        bean?.taskInfo
                    )
                    // cvContent is shared with PreviewActivity under the transition name
                    // "resultImg".
                    val optionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity(),
                            view.binding.cvContent,
                            "resultImg"
                        )
                    startActivity(
                        PreviewActivity::class.java,
                        data,
                        optionsCompat
                    )
                }

                // Status 3 opens PreviewDetailActivity without a shared-element transition.
                3 -> {
                    // 处理成功 直接预览
                    val data = Bundle()
                    data.putParcelable(
                        "bean",
                        bean?.taskInfo
                    )
                    startActivity(
                        PreviewDetailActivity::class.java,
                        data
                    )
                }

                TASK_STATUS_ON_QUEUE, TASK_STATUS_ON_DEAL -> {
                    // 未处理完成 或者处理失败 进入等待页面
                    val data = Bundle()
                    data.putParcelable(
                        "bean",
                        bean?.taskInfo
                    )
                    // For queued or in-progress tasks, tvMessage is shared with WaitActivity as
                    // "waitTimeTxt".
                    val optionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity(),
                            view.binding.tvMessage,
                            "waitTimeTxt"
                        )
                    startActivity(
                        WaitActivity::class.java,
                        data,
                        optionsCompat
                    )
                }
            }

        }

    }

    /**
     * The collection and the bus observer both run for the fragment's lifecycle, not the view's.
     */
    override fun initData() {
        lifecycleScope.launch {
            mineViewModel.resultFlow.collect {
                // The position is found with equals against the loaded snapshot. If the emitted
                // bean is at position 4, only row 4 rebinds. A bean not loaded yet gives -1, and
                // the whole list rebinds.
                val indexOf = pageAdapter.snapshot().indexOf(it)
                if (indexOf != -1) {
                    pageAdapter.notifyItemChanged(indexOf)
                } else {
                    // 如果找不到的话
                    pageAdapter.notifyDataSetChanged()
                }
            }

        }
        // The Boolean value is ignored; any post waits 700 ms and then scrolls the grid back to
        // the top.
        LiveEventBus.get<Boolean>("KEY_MY_HISTORY_PAGE")
            .observe(this) {
                lifecycleScope.launch {
                    delay(700L)
                    historyBinding.gridList.smoothScrollToPosition(0)
                }
            }
    }


    /**
     * Every return to the screen reloads the pager, updates ID visibility and refreshes user info.
     */
    override fun onResume() {
        super.onResume()
        pageAdapter.refresh()
        binding.idText.visibility =
            if (UserSettingsStore.getUserLoginInfo2() != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        settingViewModel.refreshUserInfo()
    }

    /**
     * The pager refresh runs in the same coroutine after removeResult returns, so the reload
     * starts only once that call has finished.
     */
    private fun  removeAdapterItem(bean: LocalPicResultJobBean){

        lifecycleScope.launchWhenCreated {
            mineViewModel.removeResult(bean)
            pageAdapter.refresh()
        }

    }

    /**
     * Opens HistoryMoreDialog for the task, passing the task id and whether a save option applies;
     * confirming it removes the item.
     */
    private fun showTaskDialog(bean: LocalPicResultJobBean) {
        val dialog = HistoryMoreDialog()

        val data = Bundle()
        data.putString(
            "id",
            bean.taskInfo.taskId
        )
        // showSave is true only when the task has at least one success image URL.
        data.putBoolean(
            "showSave",
            bean.taskInfo.successImgUrl.isNotEmpty()
        )
        dialog.arguments = data
        dialog.setListener(object : HistoryMoreDialog.ActionListener{
            override fun onConfirm() {
                removeAdapterItem(bean)
            }
        })
        val fm = parentFragmentManager
        val prev: Fragment? =
            fm.findFragmentByTag(dialog.javaClass.simpleName)
        // The dialog tag is the class's simple name, so a second tap while one HistoryMoreDialog is
        // attached adds nothing.
        if (prev is HistoryMoreDialog) {
            // 已经存在该对话框，不需要显示
        } else {
            // The dialog is added with bottom slide-in and slide-out animations.
            fm.beginTransaction()
                .setCustomAnimations(
                    R.anim.common_anim_translate_bottom_in,
                    R.anim.common_anim_translate_bottom_out

                )
                .add(dialog, dialog.javaClass.simpleName)
                .commit()
        }

    }

    /**
     * Layout for the header, whose contentLayout receives the history grid in initView.
     */
    override fun getLayoutId(): Int {
        return MainR.layout.main_fragment_me
    }
}
