/*
 * Shows a finished task's result images in a swipeable banner with its description and id, and
 * lets the user copy the text, toggle a watermark, save, retry, delete or share. initData reads
 * the TaskInfoBean argument, hands it to PreviewViewModel through taskInfo, and wires the buttons
 * to view model calls. Results come back through LiveData: dialogState opens the VIP page,
 * loadingState redraws the banner, and savedPaths opens the score or share dialog. Every bottom
 * dialog is added under its class's simple name as the tag, so a second tap while one is showing
 * adds nothing.
 */
package com.brareto.wallpaper.main.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.base.LiveDataObserver
import com.brareto.architecture.extens.parcelableArg
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.extens.startActivity
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.ui.dialog.LoadingDialogHolder
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.common.ui.titlebar.TitleBarInfo
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.binding.PreviewActivityBinding
import com.brareto.wallpaper.main.dialog.HistoryMoreDialog
import com.brareto.wallpaper.main.dialog.ScoreDialog
import com.brareto.wallpaper.main.dialog.ShareDialog
import com.brareto.wallpaper.main.vm.PreviewViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils
import java.util.ArrayList

class PreviewActivity : BaseActivity<PreviewActivityBinding>() {

    private val viewModel by viewModels<PreviewViewModel>()

    private val accountProvider by ProviderDelegate(AccountProvider::class.java)
    private val bean by parcelableArg<TaskInfoBean>()
    private var loadingHolder: LoadingDialogHolder? = null

    /**
     * Starts as an empty list and is replaced in initData by bean's successImgUrl, which may be
     * null; the banner adapter and checkSave both get whatever it holds at that moment.
     */
    private var successImgUrls: ArrayList<String>? = ArrayList()

    override fun initView() {
        loadingHolder = LoadingDialogHolder(this@PreviewActivity, this)
        Analytics.logEvent2(application,"Pic_enter")
    }

    override fun initData() {
        binding.setPreviewViewModel(viewModel)

        binding.titleBar.rootLayout.setBackgroundColor(Color.BLACK)
        binding.titleBar.headerTitle.setTextColor(Color.WHITE)
        binding.titleBar.headerButtonLeft.imageTintList = ColorStateList.valueOf(Color.WHITE)
        binding.titleBar.headerButtonRightImg.imageTintList = ColorStateList.valueOf(Color.WHITE)
        // Any emission of dialogState opens the VIP page, whatever the emitted value.
        viewModel.dialogState.observe(this, LiveDataObserver {
            accountProvider.toVipPage(null)
        })
        // The safe call skips the refresh when no banner adapter has been set yet.
        viewModel.loadingState.observe(this, LiveDataObserver {
            binding.banner.adapter?.notifyDataSetChanged()
        })
        viewModel.savedPaths.observe(this) {
            // The score dialog is shown only once, before the first share dialog
            if (!UserSettingsStore.getScore()) {
                showScoreDialog(it)
                UserSettingsStore.setScore(true)
            } else {
                showShareDialog(it)
            }
        }

        // finishAfterTransition does not return from initData, so with a null bean the code below
        // still runs, which is why every read of bean is null-safe or has a "" default.
        if (bean == null) finishAfterTransition()

        viewModel.taskInfo.value = bean

        successImgUrls = bean?.successImgUrl
        binding.tvDesc.text = bean?.text ?: ""
        binding.tvId.text = bean?.taskId ?: ""
        binding.titleBar.setViewModel(TitleBarInfo("作品详情"))
        binding.titleBar.headerButtonLeft.setOnClickWithInterval {
            finishAfterTransition()
        }
        binding.titleBar.headerButtonRightImg.setImageResource(R.drawable.main_icon_title_more)
        binding.titleBar.headerButtonRightImg.setOnClickWithInterval {
            HistoryMoreDialog().apply {
                arguments = Bundle().apply {
                    putString("id", bean?.taskId ?: "")
                    putBoolean("showSave", true)
                }
                setListener(object : HistoryMoreDialog.ActionListener {
                    override fun onConfirm() {
                        removeAdapterItem(bean)
                    }
                })
            }.let { dialog ->
                // Add the dialog only if one is not already shown
                val existing = supportFragmentManager.findFragmentByTag(dialog.javaClass.simpleName)
                // The lookup uses the same tag that add uses below, so repeated taps while the
                // dialog is attached do not stack copies. commitAllowingStateLoss lets the add go
                // through even after the activity state is saved, though the dialog may then be
                // missing after a restore.
                if (existing !is HistoryMoreDialog) {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                            com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out
                        )
                        .add(dialog, dialog.javaClass.simpleName)
                        .commitAllowingStateLoss()
                }
            }
        }
        // Copies whatever tvDesc shows, which is "" when the bean or its text is null.
        binding.ivCopy.setOnClickListener {
            val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", binding.tvDesc.text)
            clipboard.setPrimaryClip(clip)
            ToastUtils2.showToast("描述已复制")
        }
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            viewModel.checkWater(isChecked)
        }
        binding.tvSave.setOnClickListener {
            // The saved file paths come back through the savedPaths observer, not through this
            // call.
            viewModel.checkSave(this@PreviewActivity, this, successImgUrls)
        }
        binding.tvRetry.setOnClickListener {
            // Posts the bean, possibly null, on the "KEY_RETRY" event bus, then closes with a
            // plain finish and no shared-element transition.
            LiveEventBus.get<TaskInfoBean?>("KEY_RETRY").post(bean)
            finish()
        }
        binding.banner.setAdapter(object :
            BannerImageAdapter<String>(successImgUrls) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: String,
                position: Int,
                size: Int
            ) {
                holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                // Glide is bound to the item view, so each load follows that view's lifecycle.
                Glide.with(holder.itemView).load(data).into(holder.imageView)
                holder.imageView.setOnClickListener {
                    val bundle = Bundle().apply {
                        putParcelable("bean", bean)
                        // The !! throws if watermarkNeeded has no value when an image is tapped.
                        putBoolean("needWater", viewModel.watermarkNeeded.value!!)
                        // position is the banner data index; together with the "resultImg2" shared
                        // element name it lets BigPreviewActivity open on the tapped image with a
                        // transition.
                        putInt("position", position)
                    }
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this@PreviewActivity, it, "resultImg2"
                    ).let { options ->
                        this@PreviewActivity.startActivity(BigPreviewActivity::class.java, bundle, options)
                    }
                }
            }
        })
        binding.banner.setIndicator(CircleIndicator(this))
        binding.banner.setIndicatorSelectedColorRes(R.color.main_f50d86)
        binding.banner.setIndicatorNormalColorRes(R.color.main_D8D8D8)
        binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        // Left and top margins are 0, the right margin is the banner's default, and the bottom
        // margin is 5dp converted to pixels.
        binding.banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0,
                0,
                BannerConfig.INDICATOR_MARGIN,
                BannerUtils.dp2px(5f)
            )
        )
        // Lets the banner react to this activity's lifecycle events.
        binding.banner.addBannerLifecycleObserver(this)
        // Runs after all observers above are registered, so state it posts through them is seen.
        viewModel.checkVipInfo()
    }


    private fun removeAdapterItem(bean: TaskInfoBean?) {
        // The block waits until the lifecycle is at least CREATED, and finish only runs once
        // removeResult returns.
        lifecycleScope.launchWhenCreated {
            // removeResult suspends inside the coroutine; if it throws, finish is never reached
            // and the screen stays open.
            viewModel.removeResult(bean)
            finish()
        }
    }

    /**
     * After the score dialog is dismissed, the share dialog opens with the same path list, so the
     * first save shows score first and then share.
     */
    private fun showScoreDialog(list: ArrayList<String>) {
        ScoreDialog().apply {
            setListener(object : ScoreDialog.DismissListener {
                override fun onDismiss() {
                    showShareDialog(list)
                }
            })
        }.let { dialog ->
            val existing = supportFragmentManager.findFragmentByTag(dialog.javaClass.simpleName)
            // When a ScoreDialog is already attached, the new one is not added and its dismiss
            // listener never runs, so this call opens no share dialog.
            if (existing !is ScoreDialog) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out
                    )
                    .add(dialog, dialog.javaClass.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun showShareDialog(list: ArrayList<String>) {
        ShareDialog().apply {
            // Only the first saved path reaches the share dialog, so ["a", "b"] passes "a". An
            // empty list leaves the "path" argument unset.
            arguments =
                Bundle().apply { if (list.isNotEmpty()) putString("path", list[0]) }
        }.let { dialog ->
            val existing = supportFragmentManager.findFragmentByTag(dialog.javaClass.simpleName)
            // The same tag check as the other dialogs; a share dialog that is already attached
            // keeps its own path, and this list's first path is dropped.
            if (existing !is ShareDialog) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out
                    )
                    .add(dialog, dialog.javaClass.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.main_activity_preview
}
