/*
 * Guides the user through creating an AI avatar in a three-page pager: an introduction, photo
 * selection and sex selection. The pages are built only after the view model supplies the
 * introduction and example data. Each page reports back through a listener that moves the pager or
 * stores choices in the shared view model. Choosing a sex triggers a payment check: if the check
 * passes, the process screen opens directly; if not, the pay screen opens, and a RESULT_OK return
 * from it opens the process screen. The view model's event stream shows or hides a loading dialog,
 * and its submit-task flow opens a waiting screen.
 */
package com.brareto.wallpaper.main.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.base.LibActivity
import com.brareto.architecture.base.LiveDataObserver
import com.brareto.architecture.extens.startActivity
import com.brareto.ui.pager.PairPagerAdapter
import com.brareto.ui.dialog.BindingDialogFragment
import com.brareto.wallpaper.common.dialog.LoadingDialogHolder
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.binding.PagerBaseBinding
import com.brareto.wallpaper.main.bean.AiAvatarConfig
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.ui.WaitActivity
import com.brareto.wallpaper.main.ui.activity.AiAvatarPayActivity
import com.brareto.wallpaper.main.ui.activity.AiAvatarProcessActivity
import com.brareto.wallpaper.main.ui.fragment.AiAvatarIntroduceFragment
import com.brareto.wallpaper.main.ui.fragment.AiAvatarSelectPhotoFragment
import com.brareto.wallpaper.main.ui.fragment.AiAvatarSelectTypeFragment
import com.brareto.wallpaper.main.vm.AiAvatarSexType
import com.brareto.wallpaper.main.vm.CreateAiAvatarViewModel

class CreateAIAvatarDialog : BindingDialogFragment<PagerBaseBinding>() {

    private val viewModel by viewModels<CreateAiAvatarViewModel>()

    /**
     * Built lazily because requireContext() throws before the fragment is attached.
     */
    private val loadingHolder: LoadingDialogHolder by lazy {
        LoadingDialogHolder(requireContext(), this)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_dialog_3d_avatar
    }

    /**
     * The pager has no adapter until requestData calls back, and the page indices 0, 1 and 2 used
     * by the listeners follow the order of the list built here.
     */
    override fun onContentReady() {
        //get fragments.
        viewModel.requestData { introduce, correctExample, incorrectExample ->
            val introduceFragment = AiAvatarIntroduceFragment.newInstance(introduce, createIntroduceAction())
            val photoFragment = AiAvatarSelectPhotoFragment.newInstance(correctExample, incorrectExample, genSelectPhotoAction())
            val typeFragment = AiAvatarSelectTypeFragment.newInstance(genSelectTypeAction())
            val list = listOf<Pair<String, Fragment>>(
                Pair.create("介绍", introduceFragment),
                Pair.create("选择照片", photoFragment),
                Pair.create("选择性别", typeFragment)
            )
            // Passes childFragmentManager, so this dialog owns the page fragments.
            binding.viewPager.adapter = PairPagerAdapter(childFragmentManager, list)
        }
        //bind listener
        initEvent()
    }

    /**
     * Only the check-passed path calls the callback; the other path never calls it and instead
     * opens the pay screen, whose result goes to onProcessResult.
     */
    private fun startTaskBeforePay(callback: (isPaid: Boolean) -> Unit) {
        checkBeforePaid {
            if (it) {
                callback.invoke(true)
            } else {
                payLauncher.launch(Intent(context, AiAvatarPayActivity::class.java))
            }
        }
    }

    private lateinit var payLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity result launchers must be registered before the
        // fragment is started; registering later throws.
        payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onProcessResult(it)
        }
    }

    private fun onProcessResult(result: ActivityResult) {
        // Any other result code leaves the dialog open on the sex page.
        if (result.resultCode == Activity.RESULT_OK) {
            openProcessActivity()
        }
    }

    private fun genSelectTypeAction() = object : AiAvatarSelectTypeFragment.TypeSelectListener {
        override fun onCancel() {
            viewModel.clearFacePaths()
            // Going back to the photo page clears the stored face paths, so the count the photo
            // page reads starts again from zero.
            binding.viewPager.setCurrentItem(1, false)
        }

        override fun onSexSelected(type: AiAvatarSexType) {
            viewModel.sexType = type
            startTaskBeforePay {
                if (it) {
                    openProcessActivity()
                }
            }
        }
    }

    private fun openProcessActivity() {
        val intent = Intent(context, AiAvatarProcessActivity::class.java)
        // Falls back to 1 when no sex type has been stored.
        intent.putExtra("sexType", viewModel.sexType?.value ?: 1)
        intent.putExtra("faceImageList", viewModel.sourcePaths)
        startActivity(intent)
        dismiss()
    }

    /**
     * Reports true only when the response data exists and sufficient is exactly true; missing
     * data, or a false or null sufficient, reports false.
     */
    private fun checkBeforePaid(callback: (result :Boolean) -> Unit) {
        viewModel.launchMainApi {
            val data = checkAvatarPaid().data
            if (data == null) {
                callback.invoke(false)
            } else if (data.sufficient == true) {
                callback.invoke(true)
            } else {
                callback.invoke(false)
            }
        }
    }

    private fun initEvent() {
        // Only Boolean events are handled: true shows the loading dialog and false dismisses it;
        // events of any other type are ignored.
        viewModel.eventLiveData.observe(this, LiveDataObserver {
            if (it is Boolean) {
                if (it) {
                    loadingHolder.showCancelable(false)
                } else {
                    loadingHolder.dismissDialog()
                }
            }
        })
        // Collection is suspended while the dialog is below the resumed state, so a submitted task
        // is handled once the dialog resumes.
        lifecycleScope.launchWhenResumed {
            viewModel.submitTaskFlow.collect {
                val bundle = Bundle()
                // Copies the task's id, wait time, handle message and handle status into a
                // parcelable bean, which the waiting screen receives under the key "bean".
                val bean = TaskInfoBean()
                bean.taskId = it.taskId
                bean.waitTime = it.waitTime
                bean.taskHandleMessage = it.taskHandleMessage
                bean.taskHandleStatus = it.taskHandleStatus
                bundle.putParcelable("bean", bean)
                (activity as LibActivity<*>).startActivity(WaitActivity::class.java, bundle)
                // Posts 0 on the history-type channel before the dialog closes.
                LiveEventBus.get<Int>("KEY_MY_HISTORY_TYPE").post(0)
                dismiss()
            }
        }
    }

    private fun genSelectPhotoAction() = SelectPhotoAction()

    private fun createIntroduceAction() = object : AiAvatarIntroduceFragment.IntroduceListener {
        override fun onConfirm() {
            binding.viewPager.setCurrentItem(1, false)
        }

        override fun close() {
            dismiss()
        }

    }

    private inner class SelectPhotoAction : AiAvatarSelectPhotoFragment.PhotoSelectListener {
        override fun onCancel() {
            binding.viewPager.setCurrentItem(0, false)
        }

        override fun getSelectedCount(): Int {
            return viewModel.facePathCount
        }

        override suspend fun uploadPhotos(photos: List<String>) {
            viewModel.checkFace(photos)
            // Moves to the sex page only when the view model's face count after checkFace is at
            // least AiAvatarConfig.MIN_AVATAR; a count one below the minimum keeps the photo page.
            if (viewModel.facePathCount >= AiAvatarConfig.MIN_AVATAR) {
                binding.viewPager.setCurrentItem(2, false)
            }
        }
    }
}
