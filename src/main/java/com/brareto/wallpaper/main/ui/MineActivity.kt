/*
 * Shows the user's generated wallpaper tasks in a paged list and opens a different screen for each
 * tapped task depending on its status. pageAdapter reads mineViewModel.pagingData. Binding a row
 * loads its first result image for three status values and starts that bean's check job. Beans
 * emitted by mineViewModel.resultFlow are found in the adapter snapshot and redrawn. The more
 * button opens a HistoryMoreDialog whose confirm removes the result through the view model and
 * then reloads the list. onResume refreshes both the view model and the adapter.
 */
package com.brareto.wallpaper.main.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brareto.architecture.extens.startActivity
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.architecture.widget.paging.BindingViewHolder
import com.brareto.architecture.widget.paging.PagingDataBindingAdapter
import com.brareto.architecture.widget.paging.bindRefresh
import com.brareto.architecture.widget.paging.diffCallback
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.common.ui.titlebar.TitleBarInfo
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_ON_QUEUE
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_SUCCESS
import com.brareto.wallpaper.main.binding.ActivityMineBinding
import com.brareto.wallpaper.main.binding.TaskItemBaseBinding
import com.brareto.wallpaper.main.dialog.HistoryMoreDialog
import com.brareto.wallpaper.main.vm.MineViewModel
import com.brareto.wallpaper.main.vm.MineViewModel.LocalPicResultJobBean
import kotlinx.coroutines.launch

/**
 * 我的壁纸
 */
class MineActivity : BaseActivity<ActivityMineBinding>() {
    private val mineViewModel by viewModels<MineViewModel>()
    private val accountProvider by ProviderDelegate(AccountProvider::class.java)

    /**
     * Lazy, so mineViewModel.pagingData is first read when initView assigns the adapter. Rows are
     * compared with diffCallback using the task id, handle status and wait time.
     */
    private val pageAdapter by lazy {
        object :
            PagingDataBindingAdapter<LocalPicResultJobBean, TaskItemBaseBinding>(
                this,
                R.layout.main_item_mine_pic,
                diffCallback({ it.taskInfo.taskId }, { it.taskInfo.taskHandleStatus }, { it.taskInfo.waitTime }),
                mineViewModel.pagingData,
            ) {
            override fun onBind(
                holder: BindingViewHolder<out TaskItemBaseBinding>,
                position: Int,
                bean: LocalPicResultJobBean?,
            ) {
                val binding = holder.binding
                binding.lifecycleOwner = this@MineActivity
                binding.jobBean = bean
                // Recycled holders keep the previous row's image, and some statuses load no new
                // image. Clearing both the drawable and the pending Glide request first keeps an
                // old picture from showing or arriving late.
                binding.ivImage.setImageDrawable(null)
                //清除复用视图上的旧图片请求
                Glide.with(this@MineActivity).clear(binding.ivImage)
                // Only these three status values load an image; any other status leaves the view
                // blank. With an empty successImgUrl list, getOrNull(0) yields null and "" is
                // loaded instead of throwing.
                if (bean?.taskStatusLive?.value == TASK_STATUS_SUCCESS
                    || bean?.taskStatusLive?.value == 3
                    || bean?.taskStatusLive?.value == TASK_STATUS_ON_QUEUE
                ) {
                    Glide.with(this@MineActivity)
                        .load(bean.taskInfo.successImgUrl.getOrNull(0) ?: "")
                        .into(binding.ivImage)
                }
                // Called on every bind, so a bean that scrolls back into view or is rebound by
                // notifyItemChanged calls startCheckJob again.
                bean?.startCheckJob()
                // The click captures this row's bean; tapping with a null bean does nothing.
                binding.ivMore.setOnClickListener {
                    if (bean != null) {
                        showActionDialog(bean)
                    }
                }
                binding.tvError.setClickWithDebounce {
                    //点击重试不做处理
                }
            }
        }
    }

    private fun removeAdapterItem(bean: LocalPicResultJobBean) {
        // refresh runs only after removeResult returns inside the same coroutine, so the reload
        // happens after the removal call.
        lifecycleScope.launchWhenCreated {
            mineViewModel.removeResult(bean)
            pageAdapter.refresh()
        }
    }

    private fun showActionDialog(bean: LocalPicResultJobBean) {
        val dialog = HistoryMoreDialog()
        dialog.arguments = Bundle().also {
            // showSave is true only when the task has at least one success image URL, for example
            // one URL gives true and none gives false.
            it.putString("id", bean.taskInfo.taskId)
            it.putBoolean("showSave", bean.taskInfo.successImgUrl.isNotEmpty())
        }
        dialog.setListener(object : HistoryMoreDialog.ActionListener {
            override fun onConfirm() {
                removeAdapterItem(bean)
            }
        })
        // The dialog class simple name serves as the tag for both lookup and add, so a second tap
        // while a HistoryMoreDialog is attached adds nothing.
        val fragment =
            supportFragmentManager.findFragmentByTag(dialog::class.java.simpleName)
        if (fragment != null && fragment is HistoryMoreDialog) {
            //弹窗已在显示，不重复添加
        } else {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                    com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out
                )
                .add(dialog, dialog::class.java.simpleName)
                .commit()
        }
    }

    override fun initData() {
        binding.btnLogin.setOnClickListener { accountProvider.toLoginPage(null) }
        lifecycleScope.launch {
            mineViewModel.resultFlow.collect {
                // indexOf relies on LocalPicResultJobBean equality. A match rebinds just that row;
                // a bean not in the current snapshot redraws the whole list.
                val indexOf = pageAdapter.snapshot().indexOf(it)
                if (indexOf != -1) {
                    pageAdapter.notifyItemChanged(indexOf)
                } else {
                    pageAdapter.notifyDataSetChanged()
                }
            }
        }
        pageAdapter.bindRefresh(binding.refreshLayout)
        // Starts the first load through the refresh layout that bindRefresh tied to the adapter.
        binding.refreshLayout.autoRefresh()
    }

    override fun getLayoutId(): Int = R.layout.main_activity_mine


    override fun initView() {
        binding.titleBar.setViewModel(TitleBarInfo("我的"))
        binding.titleBar.headerButtonRightImg.setImageResource(R.drawable.main_icon_mine_setting)
        binding.titleBar.headerButtonRightImg.setClickWithDebounce {
            startActivity(SettingActivity::class.java)
        }
        binding.titleBar.headerButtonLeft.setClickWithDebounce {
            finish()
        }
        binding.viewModel = mineViewModel
        binding.recyclerView.adapter = pageAdapter

        // Chooses the screen from taskHandleStatus. A null bean or any unlisted status ignores the
        // tap. The queue and success screens share the message view or card view under the
        // transition names shown, while status 3 opens with no shared element.
        pageAdapter.setOnItemClickListener { itemView, position, bean ->
            when (bean?.taskInfo?.taskHandleStatus) {
                TASK_STATUS_ON_QUEUE -> {
                    startActivity(
                        WaitActivity::class.java,
                        Bundle().apply {
                            putParcelable("bean", bean.taskInfo)
                        },
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this,
                            itemView.binding.tvMessage,
                            "waitTimeTxt"
                        )
                    )
                }
                TASK_STATUS_SUCCESS -> {
                    startActivity(
                        PreviewActivity::class.java,
                        Bundle().apply {
                            putParcelable("bean", bean.taskInfo)
                        },
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this,
                            itemView.binding.cvContent,
                            "resultImg"
                        )
                    )
                }
                3 -> {
                    startActivity(
                        PreviewDetailActivity::class.java,
                        Bundle().apply {
                            putParcelable("bean", bean.taskInfo)
                        }
                    )
                }
            }
        }

        binding.btnJoinVip.setClickWithDebounce {
            accountProvider.toVipPage(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including right after initData's autoRefresh on
        // first start.
        mineViewModel.refresh()
        pageAdapter.refresh()
    }
}
