/*
 * Collects a prompt, a style weight, an aspect ratio and an optional reference image in a dialog,
 * then asks StartTaskViewModel to start a task. The view model owns all form state as LiveData:
 * the arguments seed it once, adapters and click handlers write to it, and observers copy it back
 * into the views. The ratio must be picked before the image, because the image picker crops to
 * that ratio, and changing the ratio is refused once an image is set. When a submit result
 * arrives, it is repackaged as a TaskInfoBean, WaitActivity is opened and the dialog dismisses
 * itself.
 */
package com.brareto.wallpaper.main.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.base.LibActivity
import com.brareto.architecture.base.LiveDataObserver
import com.brareto.architecture.extens.awaitActivityResult
import com.brareto.architecture.extens.floatArg
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.extens.startActivity
import com.brareto.architecture.extens.stringArg
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.selectmedia.SelectMediaActivity
import com.brareto.ui.dialog.BindingDialogFragment
import com.brareto.ui.dialog.LoadingDialogHolder
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.KeywordAdapter
import com.brareto.wallpaper.main.adapter.RatioAdapter
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.binding.StartTaskBinding
import com.brareto.wallpaper.main.ui.WaitActivity
import com.brareto.wallpaper.main.vm.StartTaskViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.Locale

class StartTaskDialog : BindingDialogFragment<StartTaskBinding>() {

    companion object{
        /**
         * The bundle keys must match the property names initStyleWeight and initText, because
         * floatArg and stringArg read arguments by property name.
         */
        fun newInstance(styleWeight: Float, initText: String? = null) : StartTaskDialog{
            return StartTaskDialog().apply {
                arguments = Bundle().apply {
                    putFloat("initStyleWeight", styleWeight)
                    putString("initText", initText)
                }
            }
        }
    }

    /**
     * Scoped to this fragment, so the form state lasts as long as the dialog fragment does.
     */
    private val viewModel by viewModels<StartTaskViewModel>()

    private val accountProvider by ProviderDelegate(AccountProvider::class.java)
    /**
     * Lazy, so context is read only on first use, by which time the fragment is attached.
     */
    private val loadingDialog by lazy { LoadingDialogHolder(context,this) }

    // the property names are the argument keys
    private val initStyleWeight by floatArg()
    private val initText by stringArg()


    /**
     * Called at the end of onContentReady, after the binding and adapters are set up.
     */
    private fun initEvent() {
        // Collects only while the view lifecycle is resumed, and each emission opens the VIP page.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.vipRequiredFlow.collect {
                accountProvider.toVipPage()
            }
        }
        // Unlike the VIP flow above, this collector uses the fragment's own lifecycleScope rather
        // than the view lifecycle.
        lifecycleScope.launchWhenResumed {
            viewModel.submitResultFlow.collect {
                val bundle = Bundle()
                val bean = TaskInfoBean()
                bean.taskId = it.taskId
                bean.waitTime = it.waitTime
                bean.taskHandleMessage = it.taskHandleMessage
                bean.taskHandleStatus = it.taskHandleStatus
                bundle.putParcelable("bean",bean)
                (activity as LibActivity<*>).startActivity(WaitActivity::class.java, bundle)
                // Posts 0 under the key KEY_MY_HISTORY_TYPE to any subscribers of that key before
                // the dialog closes.
                LiveEventBus.get<Int>("KEY_MY_HISTORY_TYPE").post(0)
                dismiss()
            }
        }
        // uiState events are mapped as follows: a non-empty String shows loading with that
        // message, an empty String or true shows plain loading, false dismisses it, and any other
        // value is ignored.
        viewModel.uiState.observe(this, LiveDataObserver { event ->
            if (event is String){
                if(event.isNotEmpty()){
                    loadingDialog.showWithMessage(false,event)
                }else{
                    loadingDialog.show(false)
                }
                return@LiveDataObserver
            }
            if (event == true){
                loadingDialog.show(false)
            }else if (event == false){
                loadingDialog.dismiss()
            }
        })
    }

    /**
     * Returns null either when no ratio is selected or when the picker returns no path; otherwise
     * it returns the path of the picked, cropped image.
     */
    private suspend fun selectImage(): String? {
        val  ratioType = viewModel.getSelectedRatioType()
        if (ratioType == null) {
            ToastUtils2.showToast("请先选择比例")
            return null
        }
        val dimension = viewModel.getDimensions(ratioType)
        val widthPx = dimension[0]
        val heightPx = dimension[1]
        val bundle = Bundle()
        bundle.putInt("mimeType", 3)
        bundle.putBoolean("needTrimImage",true)
        bundle.putBoolean("trimImageShowRatio",false)
        // The crop ratio is width over height as a float; for example, dimensions of 1080 and 1920
        // give 0.5625, where integer division would give 0.
        bundle.putFloat("trimImageRatio",widthPx.toFloat() / heightPx)
        // Suspends until SelectMediaActivity finishes, then reads the path from the mediaPath
        // extra of the returned data.
        val result = awaitActivityResult(activity as LibActivity<*>, SelectMediaActivity::class.java, null, bundle)
        return result.data?.getStringExtra("mediaPath")
    }

    override fun getLayoutId(): Int {
        return R.layout.main_dialog_start_task
    }

    override fun onContentReady() {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        initStyleWeight?.let {
            // The weight is kept as an integer in hundredths, and toInt truncates, so 0.5 becomes
            // 50 and 0.357 becomes 35.
            viewModel.imageWeight.value = (it * 100).toInt()
        }
        initText?.let {
            viewModel.promptText.value = it
        }
        viewModel.imageWeight.observe(this){
            // Converts hundredths back for display, so 50 shows as 0.50; the default locale may
            // use a comma as the decimal separator.
            binding.styleWeightText.text = String.format(Locale.getDefault(),"%.2f",it.toFloat() / 100)
        }
        // The adapter and the observer below share the styleIndex LiveData, so a tap in the list
        // updates the selection that the observer reacts to.
        val keywordAdapter = KeywordAdapter(viewModel.styleIndex)
        binding.keywordList.adapter = keywordAdapter
        viewModel.suggestions.observe(this){
            keywordAdapter.setList(it)
        }
        viewModel.styleIndex.observe(this){
            // -1 means no suggestion is selected. Otherwise the selected suggestion is copied into
            // the input, and the list is redrawn to move the highlight.
            if (it == -1){
                return@observe
            }
            binding.keywordInput.setText(viewModel.suggestions.value?.get(it))
            keywordAdapter.notifyDataSetChanged()
        }
        //选择比例
        val ratioAdapter = RatioAdapter(viewModel.selectedRatioIndex)
        binding.ratioList.adapter = ratioAdapter
        // Ratio changes are refused while an image is set, since that image was already cropped to
        // the earlier ratio; the user must delete it first.
        ratioAdapter.setOnItemClickListener { _, _, position ->
            if (viewModel.imagePath.value != null) {
                ToastUtils2.showToast("为保证图片质量，请提前选择图片比例后上传图片")
                return@setOnItemClickListener
            }
            viewModel.selectedRatioIndex.value = position
            ratioAdapter.notifyDataSetChanged()
        }
        viewModel.ratioItems.observe(this) {
            ratioAdapter.setList(it)
        }
        binding.closeButton.setOnClickWithInterval {
            dismiss()
        }
        binding.deleteKeywordButton.setOnClickWithInterval {
            viewModel.resetState()
        }
        // Switches between the upload button and the delete button, depending on whether an image
        // path is set.
        viewModel.imagePath.observe(this){
            if(it == null){
                binding.uploadImage.visibility = View.VISIBLE
                binding.deleteRefImageButton.visibility = View.GONE
            }else{
                binding.uploadImage.visibility = View.GONE
                binding.deleteRefImageButton.visibility = View.VISIBLE
            }
            Glide.with(this).load(it).into(binding.refImage)
        }
        binding.deleteRefImageButton.setOnClickWithInterval {
            viewModel.imagePath.value = null
        }
        binding.uploadImage.setOnClickWithInterval {
            // Launched on the fragment's lifecycleScope, so the wait for the picker is cancelled
            // if the dialog is destroyed. Only a non-null path is written, so a cancelled pick
            // keeps the previous image.
            lifecycleScope.launch {
                val imagePath = selectImage()
                if (imagePath != null) {
                    viewModel.imagePath.value = imagePath
                }
            }
        }
        //规则说明弹窗
        binding.inputImageHint.setOnClickWithInterval {
            // Both this handler and the style-weight title show the same rule dialog. Tagging it
            // by class name means a second tap adds nothing while one is already present in
            // childFragmentManager.
            val dialog = SingleDialog.newInstance(
                "垫图规则说明",
                "风格强度越高，风格效果越明显；建议0.35-0.70。\n添加的图片AI会自动判断合规性，不合规会导致无法绘画\n如图片有版本问题，造成的法律用户需要自行负责，平台不建议使用非法和没有版权的图片进行垫图。"
            )
            val fragmentManager = childFragmentManager
            val fragment = fragmentManager.findFragmentByTag(dialog.javaClass.simpleName)
            // only show when no such dialog is already added
            if (fragment !is SingleDialog) {
                fragmentManager.beginTransaction()
                    .setCustomAnimations(
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out
                    )
                    .add(dialog, dialog.javaClass.simpleName)
                    .commit()
            }
        }
        binding.styleWeightTitle.setOnClickWithInterval {
            val dialog = SingleDialog.newInstance(
                "垫图规则说明",
                "风格强度越高，风格效果越明显；建议0.35-0.70。\n添加的图片AI会自动判断合规性，不合规会导致无法绘画\n如图片有版本问题，造成的法律用户需要自行负责，平台不建议使用非法和没有版权的图片进行垫图。"
            )
            val fragmentManager = childFragmentManager
            val fragment = fragmentManager.findFragmentByTag(dialog.javaClass.simpleName)
            // only show when no such dialog is already added
            if (fragment !is SingleDialog) {
                fragmentManager.beginTransaction()
                    .setCustomAnimations(
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out
                    )
                    .add(dialog, dialog.javaClass.simpleName)
                    .commit()
            }
        }
        // This handler checks only that the prompt is non-blank before calling startTask; the
        // result comes back later through submitResultFlow.
        binding.startTaskButton.setOnClickWithInterval {
            val promptText = viewModel.promptText.value
            if (promptText.isNullOrBlank()) {
                ToastUtils2.showToast("请添加描述文案")
                return@setOnClickWithInterval
            }
            viewModel.startTask()
        }
        initEvent()
        // Fills ratioItems, which the observer above passes into the ratio adapter.
        viewModel.initRatioItems()
    }
}
