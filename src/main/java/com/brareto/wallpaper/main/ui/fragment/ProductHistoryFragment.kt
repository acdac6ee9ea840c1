/*
 * Shows task history as a paged grid and opens a different screen for a tapped item, chosen by its
 * model type and handling status. The adapter reads rows from mineViewModel.pagingData, binds each
 * row, loads its first result image with Glide and starts the row's check job. It cancels that job
 * when the row is recycled. Results emitted on mineViewModel.resultFlow redraw the matching row,
 * and onResume reloads the whole list and refreshes user info. Deleting through the bottom menu
 * removes the result in the view model and then refreshes the adapter, while the login text
 * resolves an AccountProvider from ProviderCenter.
 */
package com.brareto.wallpaper.main.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.base.application
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.extens.startActivity
import com.brareto.architecture.provider.ProviderCenter
import com.brareto.architecture.widget.paging.BindingViewHolder
import com.brareto.architecture.widget.paging.PagingDataBindingAdapter
import com.brareto.architecture.widget.paging.bindRefresh
import com.brareto.architecture.widget.paging.diffCallback
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_ON_QUEUE
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_SUCCESS
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_ON_DEAL
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.binding.RefreshGridBaseBinding
import com.brareto.wallpaper.main.binding.TaskItemBaseBinding
import com.brareto.wallpaper.main.dialog.HistoryMoreDialog
import com.brareto.wallpaper.main.ui.PreviewActivity
import com.brareto.wallpaper.main.ui.PreviewDetailActivity
import com.brareto.wallpaper.main.ui.WaitActivity
import com.brareto.wallpaper.main.ui.activity.AiAvatarProcessActivity
import com.brareto.wallpaper.main.ui.activity.AiAvatarProductActivity
import com.brareto.wallpaper.main.vm.MineViewModel
import com.brareto.wallpaper.main.vm.SettingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductHistoryFragment : BaseFragment<RefreshGridBaseBinding>() {
    /**
     * Returned from getLayoutId for BaseFragment.
     */
    private val layoutRes: Int = R.layout.main_fragment_product_history

    /**
     * Scoped to the host activity, so refreshUserInfo in onResume acts on the instance shared by
     * that activity's other fragments.
     */
    private val settingViewModel: SettingViewModel by activityViewModels()
    /**
     * Scoped to this fragment; it supplies both the paging data and the result flow that the
     * adapter reacts to.
     */
    private val mineViewModel: MineViewModel by viewModels()

    /**
     * Created on first use, so mineViewModel is not read while the fragment object is being
     * constructed. The diff callback is given taskId, taskHandleStatus and waitTime as the values
     * it compares between old and new rows.
     */
    private val pageAdapter by lazy {
        object : PagingDataBindingAdapter<MineViewModel.LocalPicResultJobBean, TaskItemBaseBinding>(
            this,
            R.layout.main_item_mine_pic,
            diffCallback(
                { it.taskInfo.taskId },
                { it.taskInfo.taskHandleStatus },
                { it.taskInfo.waitTime }),
            mineViewModel.pagingData
        ) {
            // Holders are reused, so the previous image is cleared and the Glide request is
            // cancelled first. This stops a row whose new bean is in another state from still
            // showing an earlier bean's picture.
            override fun onBind(
                holder: BindingViewHolder<out TaskItemBaseBinding>,
                position: Int,
                bean: MineViewModel.LocalPicResultJobBean?
            ) {
                val binding = holder.binding
                binding.lifecycleOwner = viewLifecycleOwner
                binding.jobBean = bean
                binding.ivImage.setImageDrawable(null)
                Glide.with(this@ProductHistoryFragment).clear(binding.ivImage)
                //处理图片
                if (bean?.taskStatusLive?.value == TASK_STATUS_SUCCESS
                    || bean?.taskStatusLive?.value == 3
                    || bean?.taskStatusLive?.value == TASK_STATUS_ON_QUEUE
                ) {
                    // Only the first success URL is loaded, and an empty list falls back to the
                    // default instead of throwing.
                    val data = bean!!.taskInfo.successImgUrl.getOrElse(0) { "" }
                    Glide.with(this@ProductHistoryFragment).load(data)
                        .into(binding.ivImage)
                }
                //开始倒计时
                bean?.startCheckJob()
                // Listeners are set again on every bind so they capture this position's bean and
                // not one from an earlier binding of the same holder.
                binding.ivMore.setOnClickListener {
                    if (bean != null) {
                        showOptionsDialog(bean)
                    }
                }
                binding.tvError.setClickWithDebounce {
                    if (bean != null) {
                        // Retry is not done here: the task info is posted on the KEY_RETRY bus
                        // channel for whatever observes it.
                        LiveEventBus.get<TaskInfoBean>("KEY_RETRY").post(bean.taskInfo)
                    }
                }
            }

            // Cancels the check job that onBind started, reached through the binding's jobBean, so
            // a row scrolled off screen stops checking; a row bound with a null bean has no job to
            // cancel.
            override fun onViewRecycled(holder: BindingViewHolder<out TaskItemBaseBinding>) {
                super.onViewRecycled(holder)
                val binding = holder.binding
                binding.jobBean?.checkJob?.cancel()
            }
        }
    }

    override fun initData() {
        // Runs in the fragment's lifecycleScope, so collection continues until the fragment itself
        // is destroyed.
        lifecycleScope.launch {
            mineViewModel.resultFlow.collect {
                // Each emitted result is searched for in the adapter's current snapshot by
                // equality. A match redraws only that row, and otherwise every row is invalidated
                // because the position is unknown.
                val index = pageAdapter.snapshot().indexOf(it)
                if (index != -1) {
                    pageAdapter.notifyItemChanged(index)
                } else {
                    pageAdapter.notifyDataSetChanged()
                }
            }
        }
        // Observed with the fragment as owner; each KEY_MY_HISTORY_PAGE event scrolls the grid
        // back to the top.
        LiveEventBus.get<Boolean>("KEY_MY_HISTORY_PAGE")
            .observe(
                this@ProductHistoryFragment
            ) {
                scrollToTopOnEvent(it)
            }
    }

    override fun getLayoutId(): Int {
        return layoutRes
    }

    override fun initView() {
        binding.gridList.adapter = pageAdapter

        // Links the adapter's loading to the refresh layout and the no-login layout.
        pageAdapter.bindRefresh(
            binding.refreshLayout,
            binding.noLoginLayout
        )

        // Routing checks the model type first and taskHandleStatus second. For example, a queued
        // DREAMBOOTH_AI_DRAW task opens AiAvatarProcessActivity with only its taskId, while a
        // queued task of any other type opens WaitActivity with the whole parcelled task info and
        // a shared-element transition. A status that matches no branch does nothing.
        pageAdapter.setOnItemClickListener { holder, _, bean ->
            val modelType = bean?.taskInfo?.modelType
            // TextUtils.equals accepts a null modelType, which falls through to the else branch.
            if (TextUtils.equals(
                    modelType,
                    "DREAMBOOTH_AI_DRAW"
                )
            ) {
                val status = bean?.taskInfo?.taskHandleStatus
                // For avatar tasks, status 3 and TASK_STATUS_SUCCESS both open the result screen.
                if (status == TASK_STATUS_SUCCESS || status == 3) {
                    val intent =
                        Intent(
                            context,
                            AiAvatarProductActivity::class.java
                        )
                    // The avatar result screen receives only the URL list, not the task info.
                    intent.putExtra("imageUrls", bean!!.taskInfo.successImgUrl)
                    startActivity(intent)
                } else if (status == TASK_STATUS_ON_QUEUE || status == TASK_STATUS_ON_DEAL) {
                    val intent =
                        Intent(
                            context,
                            AiAvatarProcessActivity::class.java
                        )
                    intent.putExtra("taskId", bean!!.taskInfo.taskId)
                    startActivity(intent)
                }
            } else {
                val status = bean?.taskInfo?.taskHandleStatus
                //成功
                if (status == TASK_STATUS_SUCCESS) {
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "bean",
                        bean!!.taskInfo
                    )
                    // The card view becomes the shared element named resultImg, and the transition
                    // pairs it with a view of the same name in the started screen.
                    val optionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity(),
                            holder.binding.cvContent,
                            "resultImg"
                        )
                    startActivity(
                        PreviewActivity::class.java,
                        bundle,
                        optionsCompat
                    )
                }
                //进入详情
                else if (status == 3) {
                    // For other model types, status 3 opens the detail screen without a
                    // transition.
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "bean",
                        bean!!.taskInfo
                    )
                    startActivity(
                        PreviewDetailActivity::class.java,
                        bundle
                    )
                } else if (status == TASK_STATUS_ON_QUEUE || status == TASK_STATUS_ON_DEAL) {
                    //处理中或排队中
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "bean",
                        bean!!.taskInfo
                    )

                    // Here the message text is the shared element, named waitTimeTxt, rather than
                    // the card.
                    val optionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity(),
                            holder.binding.tvMessage,
                            "waitTimeTxt"
                        )
                    startActivity(
                        WaitActivity::class.java,
                        bundle,
                        optionsCompat
                    )
                }
            }
        }
        // Resolves the AccountProvider by hand. A cached instance is used if there is one;
        // otherwise one is created from the registered class, initialised with the application
        // context and then cached, all while holding the ProviderCenter lock.
        binding.loginText.setClickWithDebounce {
            val manager = ProviderCenter
            var provider: AccountProvider? = null
            // Look up the cached provider, or create and initialise it from its registered class
            synchronized(manager) {
                provider = manager.providerInstances[AccountProvider::class.java] as? AccountProvider
                if (provider == null) {
                    val clazz = manager.providerClasses[AccountProvider::class.java]
                    if (clazz != null) {
                        try {
                            val instance = clazz.newInstance() as AccountProvider
                            provider = instance
                            // The instance is cached once init has run.
                            instance.init(application.applicationContext)
                            manager.providerInstances[AccountProvider::class.java] = instance
                        } catch (e: InstantiationException) {
                            e.printStackTrace()
                            provider = null
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                            provider = null
                        } catch (e: Exception) {
                            e.printStackTrace()
                            provider = null
                        }
                    }
                }
            }
            // If no class is registered or creation failed, the click ends in a
            // NullPointerException.
            val accountProvider = provider
                ?: throw NullPointerException(
                    "not found provider impl : " + AccountProvider::class.java.simpleName
                            + " , please check @Provider"
                )
            accountProvider.toLoginPage()
        }

    }

    /**
     * Runs every time the fragment returns to the foreground, including after the screens opened
     * above close, so status changes made there appear in the list.
     */
    override fun onResume() {
        super.onResume()
        pageAdapter.refresh()
        settingViewModel.refreshUserInfo()
    }

    /**
     * 底部弹出菜单
     */
    private fun showOptionsDialog(bean: MineViewModel.LocalPicResultJobBean) {
        val dialog = HistoryMoreDialog()
        val bundle = Bundle()
        bundle.putString("id", bean.taskInfo.taskId)
        // showSave is true only when the task has at least one success image.
        bundle.putBoolean("showSave", !bean.taskInfo.successImgUrl.isEmpty())
        dialog.arguments = bundle
        dialog.setListener(object : HistoryMoreDialog.ActionListener {
            // Confirming in the menu deletes the record.
            override fun onConfirm() {
                //删除记录
                removeAdapterItem(bean)
            }
        })
        // The dialog is tagged with its class's simple name. If a HistoryMoreDialog with that tag
        // is already in the manager, the new one is dropped, so a double tap does not stack two
        // menus.
        val fm = parentFragmentManager
        val historyMoreDialog = fm.findFragmentByTag(dialog.javaClass.simpleName)
        if (historyMoreDialog != null && historyMoreDialog is HistoryMoreDialog) {
            // already shown, nothing to add
        } else {
            fm.beginTransaction()
                .setCustomAnimations(
                    com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                    com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out
                )
                .add(dialog, dialog.javaClass.simpleName)
                .commit()
        }
    }


    private fun scrollToTopOnEvent(isScrollTop: Boolean?) {
        lifecycleScope.launch {
            // Waits 700 ms, then smooth-scrolls the grid to position 0.
            delay(700)
            binding.gridList.run {
                smoothScrollToPosition(
                    0
                )
            }
        }
    }

    private fun removeAdapterItem(bean: MineViewModel.LocalPicResultJobBean) {
        // launchWhenCreated holds the block until the fragment is at least created. The refresh is
        // called after removeResult, so the reload follows the removal.
        lifecycleScope.launchWhenCreated {
            mineViewModel.removeResult(bean)
            pageAdapter.refresh()
        }
    }
}
