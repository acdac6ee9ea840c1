/*
 * A screen where the user types a prompt, picks an art type, a style suggestion, a size, a model
 * and a channel from grids, and submits a task built from those choices. initData builds five
 * adapters over lists held by the view model, and each selection lives as an index in a view-model
 * LiveData that the click handlers update. observeData turns view-model results into navigation to
 * WaitActivity, several dialogs and banner visibility. submitTask checks the prompt and indexes,
 * applies a local cooldown from viewModel.lastSubmitTime and viewModel.taskLimit, then hands a
 * SubmitBean to the view model. onResume refills the prompt and selections from a TaskInfoBean
 * passed as the "data" extra.
 */
package com.brareto.wallpaper.main.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brareto.architecture.base.LambdaObserver
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.extens.startActivity
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.ui.dialog.CommonDialogFragment
import com.brareto.ui.dialog.CommonDialogHelper
import com.brareto.utils_standard.util.StatusBarUtil
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.provider.main.MainProvider
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.ArtTypeAdapter
import com.brareto.wallpaper.main.adapter.ChannelAdapter
import com.brareto.wallpaper.main.adapter.ModelAdapter
import com.brareto.wallpaper.main.adapter.SizeAdapter
import com.brareto.wallpaper.main.adapter.StyleAdapter
import com.brareto.wallpaper.main.binding.SelectTypeBinding
import com.brareto.wallpaper.main.bean.BannerBean
import com.brareto.wallpaper.main.bean.ResponseNewSubmitAiTask
import com.brareto.wallpaper.main.bean.SubmitBean
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.dialog.CooldownDialog
import com.brareto.wallpaper.main.dialog.SingleDialog
import com.brareto.wallpaper.main.dialog.WaitTimeDialog
import com.brareto.wallpaper.main.vm.SelectTypeViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils

/**
 * The adapters are nullable because they are created in initData. The click handlers refresh the
 * adapter they receive, and onResume reaches them through safe calls.
 */
class SelectTypeActivity : BaseActivity<SelectTypeBinding>() {

    private var artTypeAdapter: ArtTypeAdapter? = null
    private var styleAdapter: StyleAdapter? = null
    private var sizeAdapter: SizeAdapter? = null
    private var modelAdapter: ModelAdapter? = null
    private var channelAdapter: ChannelAdapter? = null
    /**
     * Holds the TaskInfoBean read from the intent by the latest onResume. It is null when the
     * intent carried no "data" extra.
     */
    private var taskInfo: TaskInfoBean? = null

    private val accountProvider by ProviderDelegate(AccountProvider::class.java)
    private val viewModel by viewModels<SelectTypeViewModel>()
    private val mainProvider by ProviderDelegate(MainProvider::class.java)
    /**
     * A plain field, so the three loading calls in initData run once per activity instance. A
     * recreated activity starts with true again and reloads.
     */
    private var firstLoad = true

    override fun initView() {
        StatusBarUtil.setLightMode(this, false)
        observeData()
        initClick()
    }
    override fun getLayoutId(): Int {
        return R.layout.main_activity_select_type
    }

    /**
     * Runs on every touch event, including moves and touches on the input itself, so the keyboard
     * is dismissed before normal dispatch. The result of super is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        hideKeyboard()
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.release(this)
    }

    private fun hideKeyboard() {
        val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays up.
        im.hideSoftInputFromWindow(binding.etInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun initClick() {
        binding.btnVip.setOnClickListener(this::onVipClick)
        binding.btnMine.setOnClickListener(this::onMineClick)
        binding.btnClear.setOnClickListener(this::onClearInputClick) // 清除输入框
        // Taps go through setClickWithDebounce with a 1000 ms window before submitTask runs.
        binding.tvCompose.setClickWithDebounce(1000L) { //生成
            submitTask()
        }
    }

    private fun onVipClick(v: View) {
        viewModel.checkVipInfo()
    }

    private fun onMineClick(v: View) {
        startActivity(Intent(this, MineActivity::class.java))
    }

    private fun onClearInputClick(v: View) {
        binding.etInput.setText("")
    }

    /**
     * Each selection handler stores the position in its view-model LiveData and redraws the whole
     * clicked adapter so the highlight can move. Only that adapter is refreshed.
     */
    private fun onArtTypeClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        viewModel.artTypeIndex.value = position
        adapter.notifyDataSetChanged()
    }

    /**
     * Copies the chosen suggestion into the input, replacing what was typed. The setText call also
     * fires afterTextChanged, which updates the compose button background. selectedPosition is
     * stored even when the bounds check skips the copy.
     */
    private fun onStyleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        styleAdapter?.let {
            if (it.data != null && position < it.data.size) {
                binding.etInput.setText(it.data[position])
            }
        }
        viewModel.selectedPosition.value = position
        adapter.notifyDataSetChanged()
    }

    private fun onSizeClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        viewModel.sizeIndex.value = position
        adapter.notifyDataSetChanged()
    }

    private fun onModelClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        viewModel.modelIndex.value = position
        adapter.notifyDataSetChanged()
    }

    private fun onChannelClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        viewModel.channelIndex.value = position
        adapter.notifyDataSetChanged()
    }

    /**
     * On press the parent is asked to stop intercepting, so the EditText can scroll its own text
     * vertically. On release the parent may intercept again. Other actions, including
     * ACTION_CANCEL, leave the request as it was. Returning false lets the EditText still handle
     * the event.
     */
    private fun onInputTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            v.parent.requestDisallowInterceptTouchEvent(true)
        } else if (MotionEvent.ACTION_UP == event.action) {
            v.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    /**
     * The observers are tied to this activity's lifecycle. Every errorEvent opens the VIP page
     * with a null argument, and every vipEndDate value opens a WaitTimeDialog carrying that time.
     */
    private fun observeData() {
        bindViewModel(viewModel)
        viewModel.submitResult.observe(this) { data ->
            navigateToWait(data)
        }
        viewModel.errorEvent.observe(this, LambdaObserver {
            accountProvider.toVipPage(null)
        })
        viewModel.timesExhausted.observe(this) { isExhausted ->
            showUsageLimit(isExhausted)
        }
        viewModel.bannerAvailable.observe(this) { available ->
            setBannerVisible(available)
        }
        viewModel.vipEndDate.observe(this) { time ->
            showTimeDialog(time)
        }
    }

    /**
     * The time goes to the dialog under the "time" argument. The dialog is tagged with its class
     * simple name, and adding is skipped while a WaitTimeDialog with that tag is already attached,
     * so repeated emissions do not stack dialogs.
     */
    private fun showTimeDialog(time: Long) {
        val waitTimeDialog: WaitTimeDialog = WaitTimeDialog().apply {
            val bundle = Bundle()
            bundle.putLong("time", time)
            arguments = bundle
        }
        supportFragmentManager.let {
            val fragment = it.findFragmentByTag(waitTimeDialog.javaClass.simpleName)
            if (fragment !is WaitTimeDialog) {
                val transaction = it.beginTransaction()
                // The custom animations are set before add so the dialog slides in and out from
                // the bottom.
                transaction.setCustomAnimations(com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in, com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out)
                    .add(waitTimeDialog, waitTimeDialog.javaClass.simpleName)
                    .commit()
            }
        }
    }

    /**
     * Copies four fields of the submit response into a TaskInfoBean and passes it under the "bean"
     * key to WaitActivity.
     */
    private fun navigateToWait(data: ResponseNewSubmitAiTask) {
        val bundle = Bundle()
        val bean = TaskInfoBean().apply {
            taskId = data.taskId
            waitTime = data.waitTime
            taskHandleMessage = data.taskHandleMessage
            taskHandleStatus = data.taskHandleStatus
        }
        bundle.putParcelable("bean", bean)
        startActivity(WaitActivity::class.java, bundle)
    }

    /**
     * Both branches show a dialog, so every timesExhausted value displays something. True shows a
     * SingleDialog, deduplicated by tag. False shows a message dialog whose cancel button does
     * nothing beyond closing and whose confirm button opens the VIP page.
     */
    private fun showUsageLimit(isExhausted: Boolean) {
        if (isExhausted) {
            val usageLimitDialog = SingleDialog.newInstance("今日免费使用次数已用完", "请明日再来")
            supportFragmentManager.let {
                val fragment = it.findFragmentByTag(usageLimitDialog.javaClass.simpleName)
                if (fragment !is SingleDialog) {
                    val transaction = it.beginTransaction()
                    transaction.setCustomAnimations(com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in, com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out)
                        .add(usageLimitDialog, usageLimitDialog.javaClass.simpleName)
                        .commit()
                }
            }
        } else {
            // Unlike the true branch, this dialog is not checked by tag, so each false emission
            // shows a new one.
            CommonDialogFragment.newMessageDialog("请开通会员或者明日再来").setTitle("今日免费使用次数已用完").setCancelListener(object : CommonDialogHelper.CancelButtonListener {
                override fun cancel() {
                }

                override fun getCancelText() = "知道了"
            }).showDialog(supportFragmentManager, object : CommonDialogHelper.ConfirmButtonListener {
                override fun onConfirm() = accountProvider.toVipPage(null)

                override fun getConfirmText() = "开通会员"
            })
        }
    }

    /**
     * The banner is shown with the current viewModel.banners when available and removed from
     * layout otherwise.
     */
    private fun setBannerVisible(available: Boolean) {
        if (available) {
            // The banner's adapter keeps a copy of the list it was built on, so the loaded pages go in here.
            binding.banner.setDatas(viewModel.banners)
            binding.banner.visibility = View.VISIBLE
        } else {
            binding.banner.visibility = View.GONE
        }
    }

    /**
     * Receives the remaining cooldown in seconds from isWithinCooldown and passes it as the "time"
     * argument. Like the other dialogs, it is deduplicated by class-name tag.
     */
    private fun showCountdownDialog(time: Long) {
        val cooldownDialog: CooldownDialog = CooldownDialog().apply {
            val bundle = Bundle()
            bundle.putLong("time", time)
            arguments = bundle
        }
        supportFragmentManager.let {
            val fragment = it.findFragmentByTag(cooldownDialog.javaClass.simpleName)
            if (fragment !is CooldownDialog) {
                val transaction = it.beginTransaction()
                transaction.setCustomAnimations(com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in, com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out)
                    .add(cooldownDialog, cooldownDialog.javaClass.simpleName)
                    .commit()
            }
        }
    }

    /**
     * Treats taskLimit as seconds and lastSubmitTime as milliseconds. For example, with taskLimit
     * 30 and a last submit 12,000 ms ago, 12000 is not greater than 30000, so the dialog gets
     * (30000 − 12000) / 1000 = 18 and the method returns true. An elapsed time exactly equal to
     * the limit still counts as cooling down, with 0 remaining.
     */
    private fun isWithinCooldown(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastSubmit = currentTime - viewModel.lastSubmitTime
        if (timeSinceLastSubmit > viewModel.taskLimit * 1000) return false
        showCountdownDialog((viewModel.taskLimit * 1000 - timeSinceLastSubmit) / 1000)
        return true
    }

    /**
     * The checks run in this order: empty prompt, art type, model, size, then cooldown. The
     * cooldown dialog therefore appears only for otherwise valid input. A whitespace-only prompt
     * passes isEmpty.
     */
    private fun submitTask() {
        val input = binding.etInput.text.toString()
        if (input.isEmpty()) {
            ToastUtils2.showToast("请输入描述")
            return
        }

        // A null index falls back to 0. The size <= index test also rejects an empty list, for
        // example size 0 with index 0.
        val artTypeIndex = viewModel.artTypeIndex.value ?: 0
        if (viewModel.artTypes.size <= artTypeIndex) {
            ToastUtils2.showToast("类型数据错误")
            return
        }

        val sizeIndex = viewModel.sizeIndex.value ?: 0
        val modelIndex = viewModel.modelIndex.value ?: 0
        if (viewModel.models.size <= modelIndex) {
            ToastUtils2.showToast("模型数据错误")
            return
        }

        if (viewModel.sizes.size <= sizeIndex) {
            ToastUtils2.showToast("分辨率数据错误")
            return
        }

        if (isWithinCooldown()) return

        // channelIndex and selectedPosition are not part of the SubmitBean.
        viewModel.submitTask(
            SubmitBean(
                input,
                viewModel.artTypes[artTypeIndex],
                viewModel.sizes[sizeIndex],
                viewModel.models[modelIndex]
            ),
            (Math.random() * 99990).toLong().toString()
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        // A missing user id opens the login page, but setup continues without returning.
        if (UserSettingsStore.getUserId() == null) {
            accountProvider.toLoginPage(null)
        }

        // 初始化 RecyclerView
        artTypeAdapter = ArtTypeAdapter(viewModel.artTypes)
        artTypeAdapter!!.setViewModel(viewModel)
        // Art types and styles use two horizontal rows. Sizes use one horizontal row. Models and
        // channels use a single vertical column.
        binding.rvArtType.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        binding.rvArtType.adapter = artTypeAdapter
        artTypeAdapter!!.setOnItemClickListener { adapter, view, position ->
            onArtTypeClick(adapter, view, position)
        }

        styleAdapter = StyleAdapter(viewModel.suggestions)
        styleAdapter!!.setViewModel(viewModel)
        binding.rvStyle.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        binding.rvStyle.adapter = styleAdapter
        styleAdapter!!.setOnItemClickListener { adapter, view, position ->
            onStyleClick(adapter, view, position)
        }

        sizeAdapter = SizeAdapter(viewModel.sizes)
        sizeAdapter!!.setViewModel(viewModel)
        binding.rvSize.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
        binding.rvSize.adapter = sizeAdapter
        sizeAdapter!!.setOnItemClickListener { adapter, view, position ->
            onSizeClick(adapter, view, position)
        }

        modelAdapter = ModelAdapter(viewModel.models)
        modelAdapter!!.setViewModel(viewModel)
        binding.rvModel.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        binding.rvModel.adapter = modelAdapter
        modelAdapter!!.setOnItemClickListener { adapter, view, position ->
            onModelClick(adapter, view, position)
        }

        channelAdapter = ChannelAdapter(viewModel.channels)
        channelAdapter!!.setViewModel(viewModel)
        binding.rvRatio.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        // The channel adapter is attached to rvRatio.
        binding.rvRatio.adapter = channelAdapter
        channelAdapter!!.setOnItemClickListener { adapter, view, position ->
            onChannelClick(adapter, view, position)
        }

        // 初始化输入框
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding.etInput.isVerticalScrollBarEnabled = true
        binding.etInput.setOnTouchListener { v, event -> onInputTouch(v, event) }

        // 监听输入框内容变化
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // A non-empty text selects the ready background. Null or empty text restores the
            // default background.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    binding.tvCompose.background = ResourcesCompat.getDrawable(resources, R.drawable.main_bg_tv_compose, null)
                } else if (s.isNotEmpty()) {
                    binding.tvCompose.background = ResourcesCompat.getDrawable(resources, R.drawable.main_bg_tv_compose_ok, null)
                } else {
                    binding.tvCompose.background = ResourcesCompat.getDrawable(resources, R.drawable.main_bg_tv_compose, null)
                }
            }
        })

        // 初始化Banner
        binding.banner.setAdapter(object : BannerImageAdapter<BannerBean.BannerNews>(viewModel.banners) {
            override fun onBindView(holder: BannerImageHolder, news: BannerBean.BannerNews?, position: Int, size: Int) {
                holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(holder.itemView)
                    .load(news?.preImg)
                    .into(holder.imageView)
                holder.itemView.setOnClickListener {
                    news?.linkUrl?.let { linkUrl ->
                        mainProvider.openWebPage(linkUrl, news.title)
                    }
                }
            }
        })
        binding.banner.setIndicator(CircleIndicator(this))
        binding.banner.setIndicatorSelectedColorRes(R.color.main_f50d86)
        binding.banner.setIndicatorNormalColorRes(R.color.main_D8D8D8)
        binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        // The indicator margins are left 0, top 0, right INDICATOR_MARGIN and bottom 5 dp
        // converted to pixels.
        binding.banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(5f)))
        // Ties the banner to this activity's lifecycle.
        binding.banner.addBannerLifecycleObserver(this)

        // 首次加载
        if (firstLoad) {
            viewModel.getArtType()
            viewModel.getConfig()
            viewModel.getBanner()
            firstLoad = false
        }
    }

    /**
     * Without setIntent, getIntent in onResume would still return the intent the activity was
     * started with, and a "data" extra delivered here would be ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The extra is applied once: it is removed here, so a later resume keeps the user's edits.
        taskInfo = intent.getParcelableExtra("data")
        intent.removeExtra("data")
        taskInfo?.let { taskInfo ->
            binding.etInput.setText(taskInfo.text)
            // The prompt came from a task rather than a suggestion, so -1 clears the style
            // highlight.
            viewModel.selectedPosition.value = -1
            styleAdapter?.notifyDataSetChanged()

            // Each loop keeps scanning after a match, so when several entries match, the last one
            // wins. When nothing matches, or the list has not loaded yet, the previous index
            // stays.
            viewModel.sizes.forEachIndexed { index, sizeBean ->
                if (sizeBean.W == taskInfo.width && sizeBean.H == taskInfo.height) {
                    viewModel.sizeIndex.value = index
                    sizeAdapter?.notifyDataSetChanged()
                }
            }

            viewModel.models.forEachIndexed { index, modelBean ->
                if (modelBean.cmdName == taskInfo.modelType) {
                    viewModel.modelIndex.value = index
                    modelAdapter?.notifyDataSetChanged()
                }
            }

            // The art type is matched by the title of the task's first style. An empty styleList
            // skips the match.
            viewModel.artTypes.forEachIndexed { index, artTypeBean ->
                if (taskInfo.styleList.isNotEmpty() && artTypeBean.title == taskInfo.styleList[0].title) {
                    viewModel.artTypeIndex.value = index
                    artTypeAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
