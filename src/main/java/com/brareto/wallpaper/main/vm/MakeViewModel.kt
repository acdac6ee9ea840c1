/*
 * Holds the state of an image-making screen and runs the path that submits a generation task.
 * loadConfig and loadArtTypes fill the option lists and preselect the first entry of each.
 * restoreFromTask puts a past task's text, size, model and style back into the selections, and
 * submitTask reads those selections. A submission passes local input and interval checks first. It
 * then refreshes the member info and checks the daily count and member-only options before it
 * posts the form and records the time and count. Refusals are reported through the shared flows
 * rather than return values, so the screen must be collecting them; if the config has not loaded,
 * the daily cap resolves to zero.
 */
package com.brareto.wallpaper.main.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brareto.architecture.base.application
import com.brareto.architecture.base.LoadingState
import com.brareto.architecture.network.FormBodyBuilder
import com.brareto.utils_standard.util.DebugLog
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.bean.ArtTypeBean
import com.brareto.wallpaper.main.bean.MakeDescriptionImage
import com.brareto.wallpaper.main.bean.ModelBean
import com.brareto.wallpaper.main.bean.ResponseNewSubmitAiTask
import com.brareto.wallpaper.main.bean.SizeBean
import com.brareto.wallpaper.main.bean.SubmitSizeBean
import com.brareto.wallpaper.main.bean.SubmitStyleBean
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.bean.TimesBean
import com.brareto.wallpaper.main.bean.VipBean
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MakeViewModel : BaseViewModel() {
    val prompt = MutableLiveData<String>()
    val artTypes = ObservableArrayList<ArtTypeBean>()
    val selectedArtType = MutableLiveData<ArtTypeBean>()

    val suggestions = ObservableArrayList<String>()

    val negativePrompt = MutableLiveData<String>()
    val sizeList = ObservableArrayList<SizeBean>()

    /**
     * Filled from the "tasklimit" config entry and stays zero until that entry parses.
     */
    var timeLimitSeconds: Long = 0L      // 两次提交之间的最短间隔（秒）
    /**
     * Set only after a submission returns data, so failed requests do not start a new interval.
     */
    var lastSubmitTime: Long = 0L // 上次提交任务的时间戳

    val selectedSize = MutableLiveData<SizeBean>()
    val descriptionImages = ObservableArrayList<MakeDescriptionImage>()
    val modelList = ObservableArrayList<ModelBean>()
    val selectedModel = MutableLiveData<ModelBean>()

    val vipList = ObservableArrayList<VipBean>()
    val selectedVip = MutableLiveData<VipBean>()

    /**
     * Per-tier daily caps from the "timeslimit" entry; checkCountLimit takes the first entry whose
     * isVip matches, so later duplicates are ignored.
     */
    private val timesList = ObservableArrayList<TimesBean>()

    /**
     * These flows have no replay, so a value emitted while nothing collects is lost.
     */
    val submitResultFlow = MutableSharedFlow<ResponseNewSubmitAiTask>()

    // 需要 VIP 时发出
    val vipRequiredFlow = MutableSharedFlow<Boolean>()
    /**
     * Carries the membership end date from checkVipInfo, or 0 when the info holds none.
     */
    val vipEndDateFlow = MutableSharedFlow<Long>()

    // 当天制作次数达到上限
    val countLimitFlow = MutableSharedFlow<Boolean>()

    // 两次生成间隔时间限制，发出剩余等待秒数
    val timeLimitFlow = MutableSharedFlow<Long>()

    /**
     * 检查当天制作次数是否达到上限
     */
    private fun checkCountLimit(vipLevel: String): Boolean {
        // The counter key is the local calendar date, so each day starts from zero under a new
        // key; incrementDailyCount writes the same key.
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        val provider = UserSettingsStore.provider

        val curCount = provider.getInt(date, 0)
        val isVipStandard = vipLevel == "1"
        // 匹配对应标准的每日次数上限
        val limitTimes = timesList.firstOrNull { it.isVip == isVipStandard }?.times ?: 0
        // With no matching tier in timesList the cap is 0 and every call is refused; with a cap of
        // 5 and 5 already stored, the sixth attempt emits.
        if (curCount >= limitTimes) {
            // The emission runs in its own coroutine so this check can return its result
            // synchronously.
            viewModelScope.launch {
                countLimitFlow.emit(isVipStandard)
            }
            return false
        }
        return true
    }

    /** 基础参数校验 */
    private fun validateParams(input: String?, selectedType: ArtTypeBean?, selectedModel: ModelBean?, selectedSize: SizeBean?): Boolean {
        // A null or empty prompt is rejected before any selection is looked at.
        if (input.isNullOrEmpty()) {
            ToastUtils2.showToast("请输入描述")
            return false
        }
        if (selectedType == null || selectedSize == null || selectedModel == null) {
            ToastUtils2.showToast("参数配置错误")
            return false
        }
        return true
    }

    /** VIP 参数检查：判断是否包含VIP专属项 */
    private fun checkParamsByVip(vipLevel: String?, type: ArtTypeBean?, source: ModelBean?, channel: SizeBean?): Boolean {
        // One member-only selection is enough to require membership; a null selection counts as
        // free.
        val isVipRequired = type?.isVip == true || channel?.isVip == true || source?.isVip == true
        // Only level "1" counts as a member, the same test checkCountLimit and checkVipInfo use.
        if (isVipRequired && vipLevel != "1") {
            viewModelScope.launch {
                vipRequiredFlow.emit(true)
            }
            return false
        }
        return true
    }

    /**
     * 两次任务提交之间的最短间隔时间限制
     */
    private fun checkTimeLimit(): Boolean {
        val now = System.currentTimeMillis()
        // With a 30-second limit and the last success 12,500 ms ago, 12,500 <= 30,000, so the
        // submit is refused.
        if (now - lastSubmitTime <= timeLimitSeconds * 1000) {
            // Integer division truncates: 17,500 ms left is reported as 17 seconds.
            val waitSec = (timeLimitSeconds * 1000 - (now - lastSubmitTime)) / 1000
            viewModelScope.launch {
                timeLimitFlow.emit(waitSec)
            }
            return false
        }
        return true
    }

    /**
     * 根据任务信息还原制作参数
     *
     * @param taskInfo 任务参数
     */
    fun restoreFromTask(taskInfo: TaskInfoBean) {
        // 1. 还原用户输入的提示词内容
        prompt.value = taskInfo.text

        // 2. 清空负面提示词
        negativePrompt.value = null

        // 3. 匹配并选中尺寸：根据宽高在预设列表中寻找
        sizeList.forEach {
            // There is no break, so the last matching size wins; if none matches, the previous
            // selection stays.
            if (it.W == taskInfo.width && it.H == taskInfo.height) {
                selectedSize.value = it
            }
        }

        // 4. 匹配并选中模型类型：比对标识位
        modelList.forEach {
            // Same rule as sizes: the last model with an equal cmdName is selected, otherwise the
            // old one is kept.
            if (it.cmdName == taskInfo.modelType) {
                selectedModel.value = it
            }
        }

        // 5. 匹配并选中生图样式：取样式列表的首位进行对比
        artTypes.forEach {
            // Only the task's first style is compared, by title; a task without styles leaves the
            // selection unchanged.
            if (taskInfo.styleList.isNotEmpty() && it.title == taskInfo.styleList.getOrNull(0)?.title) {
                selectedArtType.value = it
            }
        }
    }

    /**
     * 对提示词推荐词语列表进行字符串切割
     *
     * @param input 以分号分隔的推荐词
     * @return 解析拆分后的词汇数组
     */
    fun parseSuggestions(input: String): Array<String> {
        // Empty pieces are kept, so "a;;b" gives three entries and an empty input gives one empty
        // string.
        return input.split(";").toTypedArray()
    }

    /**
     * 核心任务提交流程
     * 包含参数确认、发送请求、打点统计、记录次数等动作
     */
    fun submitTask() {
        // The selections are copied into locals before the coroutine starts, so changes made while
        // the request runs do not alter what is sent.
        val selectedPromptText = prompt.value
        val selectedArtType = selectedArtType.value
        val selectedSize = selectedSize.value
        val selectedModel = selectedModel.value

        if (!validateParams(selectedPromptText, selectedArtType, selectedModel, selectedSize)) {
            return
        }

        // The interval check needs no member info, so it runs before any network call.
        if (!checkTimeLimit()) return

        // onFinally clears the loading state on every path, including the early return after a
        // failed check.
        launchMainApi(onFinally = { loadingState.value = LoadingState(false) }) {
            // 展示加载状态
            loadingState.value = LoadingState(true)

            // 同步用户会员信息
            val info = refreshUserInfo().data
            UserProfileStore.setVipInfo(info)
            // A missing info or level is treated as "0", the non-member tier.
            val vipLevel = info?.userUnionInfo?.vipLevel ?: "0"

            // 前置检查：先校验当日次数上限，再校验 VIP 专属参数
            if (!checkCountLimit(vipLevel) || !checkParamsByVip(vipLevel, selectedArtType, selectedModel, selectedSize)) return@launchMainApi

            // Level "1" sends channel 1; any non-numeric level sends 0.
            val channelParam = vipLevel.toIntOrNull() ?: 0

            // 封装请求尺寸
            val submitSizeBean = SubmitSizeBean().apply {
                // The !! cannot fail here because validateParams has already rejected null
                // selections.
                width = selectedSize!!.W
                height = selectedSize.H
            }

            // 填充生图样式模型
            val submitStyleList = ArrayList<SubmitStyleBean>().apply {
                add(SubmitStyleBean().apply {
                    style = selectedArtType!!.params
                    title = selectedArtType.title
                })
            }

            // 构造最终发送给 API 的报文参数
            val params = FormBodyBuilder().apply {
                add("size", submitSizeBean)
                add("styleList", submitStyleList)
                add("text", selectedPromptText)
                add("modelType", selectedModel!!.cmdName)
                add("channel", channelParam)
                // A fresh seed in [0, Int.MAX_VALUE) is drawn on each submit, so the same settings
                // submitted twice send different seeds.
                add("seed", Random.nextInt(0, Int.MAX_VALUE).toString())
            }

            // 发起请求，并在响应后进行数据记录与流抛发
            submitAiTask(params).data?.let { taskData ->

                // 打点统计埋点
                HashMap<String, Any>().apply {
                    // Tracking uses the same snapshot values that were sent in the request.
                    put("text", selectedPromptText!!)
                    put("type", selectedArtType!!.title)
                    put("Size", selectedSize!!.view)
                    put("Channel", channelParam)
                    put("Model", selectedModel!!.cmdName)
                    Analytics.logEventWithParams(application, "generate_start", this)
                }

                // 记录本次提交时间，用于两次提交的间隔限制
                lastSubmitTime = System.currentTimeMillis()
                // The daily count and lastSubmitTime only advance when the response carries data;
                // a response without data leaves both limits unchanged.
                incrementDailyCount()
                // emit suspends inside the request coroutine until active collectors have taken
                // the result.
                submitResultFlow.emit(taskData)
            }
        }
    }

    /**
     * 当天制作次数加一
     */
    private fun incrementDailyCount() {
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        val curCount = UserSettingsStore.provider.getInt(date, 0)
        // Writes under the same date key that checkCountLimit reads, so both must keep the same
        // date pattern.
        UserSettingsStore.provider.putInt(date, curCount + 1)
    }

    /**
     * 验证/拉取 最新 VIP 有效信息
     */
    fun checkVipInfo() {
        launchMainApi {
            val info = refreshUserInfo().data
            UserProfileStore.setVipInfo(info)
            // Members get their end date (0 when it is absent); everyone else, including a refresh
            // that returned no data, gets the VIP prompt.
            if (info?.userUnionInfo?.vipLevel == "1") {
                viewModelScope.launch {
                    vipEndDateFlow.emit(info.userUnionInfo?.vipEndDate ?: 0L)
                }
            } else {
                viewModelScope.launch {
                    vipRequiredFlow.emit(true)
                }
            }
        }
    }

    /**
     * 加载风格类型列表
     */
    fun loadArtTypes() {
        launchMainApi {
            // With no tag list the existing types are kept; otherwise they are cleared and
            // refilled tag by tag, one request after another.
            val tagsList = getArtTypeTags(0, 100).data?.list ?: return@launchMainApi
            artTypes.clear()
            for (item in tagsList) {
                val typesResp = getArtTypes(item.id, 0, 100)
                typesResp.data?.list?.let {
                    artTypes.addAll(it)
                    // The selection is overwritten for each tag, so it ends on the first type of
                    // the last tag that returned a list.
                    selectedArtType.value = it.getOrNull(0)
                }
            }
        }
    }

    /**
     * 从后台拉取全局系统提示与配置列表，解析业务功能配置
     */
    fun loadConfig() {
        launchMainApi {
            val systemConfigList = getConfigList().data

            // Every list is cleared before parsing, even when the config comes back null, so a
            // reload replaces entries rather than appending them.
            suggestions.clear()
            sizeList.clear()
            modelList.clear()
            vipList.clear()
            timesList.clear()
            descriptionImages.clear()

            systemConfigList?.forEach { configItem ->
                val value = configItem.value ?: return@forEach
                // Entries with an empty value or no name are skipped, which leaves their list
                // empty.
                if (value.isEmpty()) return@forEach
                val key = configItem.name ?: return@forEach
                when (key) {
                    "size" -> {
                        try {
                            val beans: ArrayList<SizeBean> = Gson().fromJson(value, object : TypeToken<ArrayList<SizeBean>>() {}.type)
                            val freeSizeBeans = ArrayList<SizeBean>()
                            val vipSizeBeans = ArrayList<SizeBean>()
                            for (bean in beans) {
                                // Sizes with a blank des go to the free group; all others go to
                                // the second group.
                                if (bean.des.isBlank()) {
                                    freeSizeBeans.add(bean)
                                } else {
                                    vipSizeBeans.add(bean)
                                }
                            }
                            beans.clear()
                            // Free sizes A, B, C and one other size X become A, X, B, empty, C,
                            // empty. Free sizes fill the even slots, the others fill the odd
                            // slots, and SizeBean() pads the shorter group.
                            val maxCount = maxOf(vipSizeBeans.size, freeSizeBeans.size)

                            // 免费尺寸与其余尺寸交替排列，缺位补空对象
                            for (i in 0 until maxCount) {
                                beans.add(if (i in 0..freeSizeBeans.lastIndex) freeSizeBeans[i] else SizeBean())
                                beans.add(if (i in 0..vipSizeBeans.lastIndex) vipSizeBeans[i] else SizeBean())
                            }
                            sizeList.addAll(beans)
                            // Slot 0 holds the first free size when one exists; if only non-free
                            // sizes exist, it is an empty padding bean.
                            selectedSize.value = sizeList.getOrNull(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "pickey" -> {
                        descriptionImages.addAll(
                            Gson().fromJson(
                                value,
                                object : TypeToken<ArrayList<MakeDescriptionImage>>() {}.type
                            )
                        )
                    }
                    "model" -> {
                        try {
                            modelList.addAll(Gson().fromJson(value, object : TypeToken<ArrayList<ModelBean>>() {}.type))
                            // Preselects the first model, or null when the parsed list is empty.
                            selectedModel.value = modelList.getOrNull(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "channel" -> {
                        try {
                            vipList.addAll(Gson().fromJson(value, object : TypeToken<ArrayList<VipBean>>() {}.type))
                            // Preselects the first entry, or null when the parsed list is empty.
                            selectedVip.value = vipList.getOrNull(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "suggestion" -> {
                        val suggestionArray = parseSuggestions(value)
                        suggestions.addAll(suggestionArray)
                    }
                    "timeslimit" -> {
                        DebugLog.print(configItem.value)
                        try {
                            // The parse replaces nothing on failure; timesList stays empty because
                            // it was cleared above.
                            timesList.addAll(Gson().fromJson(value, object : TypeToken<ArrayList<TimesBean>>() {}.type))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "tasklimit" -> {
                        try {
                            // toLong throws on non-numeric text, which leaves the previous
                            // interval in place because timeLimitSeconds is not reset on reload.
                            timeLimitSeconds = value.toLong()
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                }
            }
        }
    }
}
