/*
 * Shows a paged list of the user's tasks for one history type, taken from the "type" argument and
 * passed to MineViewModel, whose pagingData feeds the adapter. Each row loads its first result
 * image only for some statuses, starts the bean's check job when bound and cancels it when the row
 * is recycled. Taps open a preview, detail or wait screen chosen by the task status. The list
 * reloads on every resume and after a deletion confirmed in HistoryMoreDialog, and beans emitted
 * by resultFlow redraw their own row or the whole list.
 */
package com.brareto.wallpaper.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.base.application
import com.brareto.architecture.extens.arguments
import com.brareto.architecture.extens.startActivity
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.provider.ProviderCenter
import com.brareto.architecture.widget.paging.BindingViewHolder
import com.brareto.architecture.widget.paging.PagingDataBindingAdapter
import com.brareto.architecture.widget.paging.diffCallback
import com.brareto.architecture.widget.paging.bindRefresh
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.HistoryType
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_ON_QUEUE
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_SUCCESS
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_ON_DEAL
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.binding.FragmentHistoryListBinding
import com.brareto.wallpaper.main.binding.TaskItemBaseBinding
import com.brareto.wallpaper.main.dialog.HistoryMoreDialog
import com.brareto.wallpaper.main.ui.PreviewActivity
import com.brareto.wallpaper.main.ui.PreviewDetailActivity
import com.brareto.wallpaper.main.ui.WaitActivity
import com.brareto.wallpaper.main.vm.MineViewModel
import com.brareto.wallpaper.main.vm.MineViewModel.LocalPicResultJobBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HistoryListFragment:BaseFragment<FragmentHistoryListBinding>() {
    companion object{
        /**
         * The history type's int is stored under "type", which is the key the type delegate reads
         * back in initView.
         */
        fun newInstance(historyType: HistoryType) = HistoryListFragment().apply {
            arguments = Bundle().apply {
                putInt("type",historyType.type)
            }
        }
    }

    private val viewModel:MineViewModel by viewModels()
    private val type:Int? by arguments<Int>()
    /**
     * Built lazily on first use in initView, by which time viewModel is available; diffCallback is
     * given taskId, taskHandleStatus and waitTime as the values to compare.
     */
    private val pageAdapter by lazy {
        object :
            PagingDataBindingAdapter<LocalPicResultJobBean, TaskItemBaseBinding>(this@HistoryListFragment,
                R.layout.main_item_mine_pic,diffCallback({ it.taskInfo.taskId },{it.taskInfo.taskHandleStatus},{it.taskInfo.waitTime}),viewModel.pagingData){
            override fun onBind(
                holder: BindingViewHolder<out TaskItemBaseBinding>,
                position: Int,
                bean: LocalPicResultJobBean?
            ) {
                holder.binding.let { binding ->
                    binding.lifecycleOwner = this@HistoryListFragment.viewLifecycleOwner
                    binding.jobBean = bean
                    // Clearing the drawable and any pending Glide request first keeps a reused
                    // holder from showing the previous item's picture or receiving its late load.
                    binding.ivImage.setImageDrawable(null)
                    (Glide.with(this@HistoryListFragment)).clear(binding.ivImage)
                    // Uses the live status value, not taskHandleStatus; for success, 3 or queued
                    // it loads the first successImgUrl entry, and an empty list loads "" instead.
                    // Any other status leaves the image empty.
                    if (bean?.taskStatusLive?.value == TASK_STATUS_SUCCESS ||
                            bean?.taskStatusLive?.value == 3 ||
                            bean?.taskStatusLive?.value == TASK_STATUS_ON_QUEUE){
                        (Glide.with(this@HistoryListFragment))
                            .load(bean.taskInfo.successImgUrl.getOrNull(0) ?: "")
                            .into(binding.ivImage)
                    }
                    // Runs on every bind; onViewRecycled below cancels checkJob, so jobs stop for
                    // rows that leave the screen.
                    bean?.startCheckJob()
                    binding.ivMore.setOnClickListener {
                        onMoreClick(bean,this@HistoryListFragment,it)
                    }
                    // Retry only posts the TaskInfoBean on "KEY_RETRY"; nothing in this fragment
                    // reacts to that event.
                    binding.tvError.setClickWithDebounce {
                        bean?.run {
                            LiveEventBus.get<TaskInfoBean>("KEY_RETRY").post(taskInfo)
                        }
                    }
                }
            }

            override fun onViewRecycled(holder: BindingViewHolder<out TaskItemBaseBinding>) {
                super.onViewRecycled(holder)
                // jobBean is the bean assigned in onBind, so this cancels the job started there.
                holder.binding.jobBean?.run {
                    checkJob?.cancel()
                }
            }
        }
    }



    override fun getLayoutId(): Int {
        return R.layout.main_fragment_history_list
    }

    override fun initView() {
        // A missing "type" argument falls back to 0.
        viewModel.setHistoryType(type?: 0)
        binding.rvHistory.adapter = pageAdapter
        // Routing reads taskInfo.taskHandleStatus: success opens PreviewActivity sharing cvContent
        // as "resultImg", 3 opens PreviewDetailActivity without a transition, and queued or in
        // progress opens WaitActivity sharing tvMessage as "waitTimeTxt". Any other status, or a
        // null bean, does nothing.
        pageAdapter.setOnItemClickListener { view, _, bean ->
            when (bean?.taskInfo?.taskHandleStatus) {
                TASK_STATUS_SUCCESS-> {
                    val bundle = Bundle()
                    bundle.putParcelable("bean", bean.taskInfo)
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(),
                        view.binding.cvContent,
                        "resultImg"
                    )
                    startActivity(PreviewActivity::class.java, bundle, options)
                }
                3 -> {
                    val bundle = Bundle()
                    bundle.putParcelable("bean", bean.taskInfo)
                    startActivity(PreviewDetailActivity::class.java, bundle)

                }
                TASK_STATUS_ON_QUEUE, TASK_STATUS_ON_DEAL-> {
                    val bundle = Bundle()
                    bundle.putParcelable("bean", bean.taskInfo)
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(),
                        view.binding.tvMessage,
                        "waitTimeTxt"
                    )
                    startActivity(WaitActivity::class.java, bundle, options)
                }
            }


        }
        pageAdapter.bindRefresh(binding.refreshLayout,binding.emptyView)
        binding.tvLogin.setClickWithDebounce {
            // Reuse the registered AccountProvider, or create and initialise it on first use
            val manager = ProviderCenter
            var provider: AccountProvider? = null
            // The lookup and creation run while holding the ProviderCenter lock, so concurrent
            // callers cannot each create and register their own AccountProvider.
            synchronized(manager) {
                provider = manager.providerInstances[AccountProvider::class.java] as? AccountProvider
                if (provider == null) {
                    val providerClass = manager.providerClasses[AccountProvider::class.java]
                    if (providerClass != null) {
                        // The instance is registered only after init returns, so if construction
                        // or init throws, the error is printed, nothing is stored and the next
                        // click tries again.
                        provider = try {
                            val instance = providerClass.newInstance() as AccountProvider
                            instance.init(application.applicationContext)
                            manager.providerInstances[AccountProvider::class.java] = instance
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
            // With no registered instance, no registered class, or a failed creation, the click
            // ends in this NullPointerException.
            val accountProvider = provider
                ?: throw NullPointerException("not found provider impl : ${AccountProvider::class.java.simpleName} , please check @Provider")
            accountProvider.toLoginPage()
        }
        // Runs for the whole fragment lifetime. Each emitted bean is searched for in the adapter's
        // current snapshot with indexOf; if it is found, only that row rebinds, otherwise every
        // row is redrawn.
        lifecycleScope.launch {
            viewModel.resultFlow.collect {
                val data = pageAdapter.snapshot()
                val index = data.indexOf(it)
                if (index != -1){ pageAdapter.notifyItemChanged(index) }
                else pageAdapter.notifyDataSetChanged()
            }
        }
        // Every event scrolls to the top after a 700 ms delay; the Boolean payload is not read.
        LiveEventBus.get<Boolean>("KEY_MY_HISTORY_PAGE").observe(this){
            lifecycleScope.launch {
                delay(700)
                binding.rvHistory.smoothScrollToPosition(0)
            }

        }

    }

    /**
     * Because both calls run in one coroutine, refresh is requested only once removeResult has
     * returned.
     */
    private fun removeAdapterItem(bean: LocalPicResultJobBean){
        lifecycleScope.launchWhenCreated {
            viewModel.removeResult(bean)
            pageAdapter.refresh()
        }
    }
    /**
     * Reloads on every resume, including on returning from the preview, detail or wait screens
     * opened above.
     */
    override fun onResume() {
        super.onResume()
        pageAdapter.refresh()
    }

    /**
     * The dialog receives the task id and showSave, which is true only when successImgUrl has at
     * least one entry. Only onConfirm is handled, and it triggers the removal.
     */
    private fun showItemActionDialog(bean: LocalPicResultJobBean){
        val dialog = HistoryMoreDialog()
        dialog.arguments = Bundle().apply {
            putString("id",bean.taskInfo.taskId)
            putBoolean("showSave",bean.taskInfo.successImgUrl.isNotEmpty())
        }
        dialog.setListener(object :HistoryMoreDialog.ActionListener{
            override fun onConfirm() {
                removeAdapterItem(bean)
            }
        })
        // The class's simple name serves as the tag, so a second tap while a HistoryMoreDialog is
        // already attached adds no duplicate.
        val findFragment = parentFragmentManager.findFragmentByTag(dialog.javaClass.simpleName)
        if (findFragment !is HistoryMoreDialog) {
            val transaction =
                parentFragmentManager.beginTransaction().setCustomAnimations(com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                    com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out)
            transaction.add(dialog, dialog.javaClass.simpleName).commit()
        }
    }

    /**
     * A null bean, possible for an unloaded placeholder row, opens nothing.
     */
    private fun onMoreClick(bean: LocalPicResultJobBean?,fragment: HistoryListFragment,view: View){
        bean?.let {
           fragment.showItemActionDialog(it)
        }
    }

}
