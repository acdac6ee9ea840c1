/*
 * Holds the state for the art-generation selection screen and sends generation requests.
 * getBanner, getConfig and getArtType each start a request through launchMainApi and refill
 * observable lists: banners, suggestions, sizes, models, channels, the private timeSlots list and
 * artTypes. LiveData fields hold the index of each current choice. submitTask reads timeSlots, so
 * the daily limit stays 0 unless getConfig has already filled that list. submitTask and
 * checkVipInfo both refresh the user's VIP info and cache it in UserProfileStore, then report
 * results through errorEvent, timesExhausted, vipEndDate and submitResult.
 */
package com.brareto.wallpaper.main.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.brareto.architecture.base.application
import com.brareto.architecture.base.ErrorStates
import com.brareto.architecture.base.LoadingState
import com.brareto.architecture.network.FormBodyBuilder
import com.brareto.utils_standard.util.DebugLog
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.bean.ArtTypeBean
import com.brareto.wallpaper.main.bean.BannerBean
import com.brareto.wallpaper.main.bean.ModelBean
import com.brareto.wallpaper.main.bean.ResponseNewSubmitAiTask
import com.brareto.wallpaper.main.bean.SizeBean
import com.brareto.wallpaper.main.bean.SubmitBean
import com.brareto.wallpaper.main.bean.SubmitSizeBean
import com.brareto.wallpaper.main.bean.SubmitStyleBean
import com.brareto.wallpaper.main.bean.TimesBean
import com.brareto.wallpaper.main.bean.VipBean
import java.text.SimpleDateFormat
import java.util.Date

class SelectTypeViewModel : BaseViewModel() {
    /**
     * Set from the tasklimit config entry by getConfig; it keeps its previous value when that
     * entry is missing or is not a valid Long.
     */
    var taskLimit:Long = 0

    // 上次成功提交任务的时间戳，仅保存在内存中
    var lastSubmitTime: Long = 0

    val banners = ObservableArrayList<BannerBean.BannerNews>()

    val artTypes = ObservableArrayList<ArtTypeBean>()
    val artTypeIndex = MutableLiveData(0)
    val suggestions = ObservableArrayList<String>()
    /**
     * Starts at -1, while the index fields start at 0.
     */
    val selectedPosition = MutableLiveData(-1)


    val sizes = ObservableArrayList<SizeBean>()
    val sizeIndex = MutableLiveData(0)
    val models = ObservableArrayList<ModelBean>()
    val modelIndex = MutableLiveData(0)
    val channels = ObservableArrayList<VipBean>()
    val channelIndex = MutableLiveData(0)
    // 每日生成次数上限（VIP / 非VIP）
    private val timeSlots = ObservableArrayList<TimesBean>()


    val submitResult = MutableLiveData<ResponseNewSubmitAiTask>()

    val errorEvent = MutableLiveData<LoadingState<*>>()

    /**
     * Set to true when a level "1" user reaches the daily limit and to false for any other level,
     * so observers can tell which limit branch applied.
     */
    val timesExhausted = MutableLiveData<Boolean>()
    val vipEndDate = MutableLiveData<Long>()

    val bannerAvailable = MutableLiveData<Boolean>()

    fun getBanner() {
        launchMainApi {
            val list = homeBanners("home").data
            // Only the first banner entry's news items are used; a null or empty list sets
            // bannerAvailable to false and leaves banners unchanged.
            if (list.isNullOrEmpty()) {
                bannerAvailable.value = false
            } else {
                val banner = list[0]
                banners.clear()
                banners.addAll(banner.vcoreBannerNews)
                bannerAvailable.value = true
            }
        }
    }

    fun getConfig() {
        launchMainApi {
            val configs = getConfigList().data
            // Every list is cleared first, so each call replaces the previous config; if the
            // response data is null, all of them end up empty.
            suggestions.clear()
            sizes.clear()
            models.clear()
            channels.clear()
            timeSlots.clear()
            configs?.forEach { config ->
                when (config.name) {
                    "suggestion" -> {
                        config.value?.let {
                            val tags = splitSuggestions(it)
                            suggestions.addAll(tags)
                        }
                    }
                    "size" -> {
                        config.value?.let {
                            // Each entry is parsed separately, so malformed JSON in one entry
                            // leaves only that list empty and the others still fill.
                            try {
                                sizes.addAll(Gson().fromJson<List<SizeBean>>(it,SizeListTypeToken().type))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    "model" -> {
                        config.value?.let {
                            try {
                                models.addAll(Gson().fromJson<List<ModelBean>>(it, ModelListTypeToken().type))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    "channel" -> {
                        config.value?.let {
                            try {
                                channels.addAll(Gson().fromJson<List<VipBean>>(it, ChannelListTypeToken().type))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    "timeslimit" -> {
                        DebugLog.print(config.value)
                        config.value?.let {
                            try {
                                timeSlots.addAll(Gson().fromJson<List<TimesBean>>(it, TimesListTypeToken().type))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }                         }
                    }
                    "tasklimit" -> {
                        config.value?.let {
                            try {
                                taskLimit=it.toLong()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }                         }

                    }
                }
            }
        }
    }

    fun getArtType() {
        launchMainApi {
            // If the tag list is null, the existing artTypes are kept; otherwise the types for
            // each tag are fetched one after another and appended in tag order.
            val tags = getArtTypeTags(0, 100).data?.list ?: return@launchMainApi
            artTypes.clear()
            tags.forEach { tag ->
               val artTypesResp= getArtTypes(tag.id,0,100).data
                artTypesResp?.list?.let {
                    artTypes.addAll(it)
                }
            }
        }
    }

    /**
     * Splits on every semicolon and keeps empty pieces, e.g. "a;;b" gives ["a", "", "b"] and an
     * empty input gives one empty string.
     */
    fun splitSuggestions(input: String): Array<String> {
        return input.split(";").toTypedArray()
    }


    fun submitTask(submitBean: SubmitBean,seed:String) {
        // Today's usage count is stored in UserSettingsStore under a yyyy-MM-dd key, so each
        // calendar day starts again from 0. The user info is refreshed and cached before any check
        // so the level is current. The onFinally lambda resets loadingState to false.
        launchMainApi(onFinally = {
            loadingState.value = LoadingState(false)
        }, call = {
            loadingState.value = LoadingState(true)
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date = sdf.format(Date(System.currentTimeMillis()))
            var times = UserSettingsStore.provider.getInt(date, 0)

            val vipInfo = refreshUserInfo().data
            UserProfileStore.setVipInfo(vipInfo)
            val vipLevel = vipInfo?.userUnionInfo?.vipLevel ?: "1"
            var vipLevelInt = 0
            try {
                // vipLevel falls back to "1" when the refreshed info has no level; a non-numeric
                // level leaves vipLevelInt at 0, and that value is sent as channel.
                vipLevelInt = vipLevel.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            // 普通用户无法选择VIP功能
            val notVip = "1" == vipLevel
            if ((submitBean.artTypeBean.isVip || submitBean.sizeBean.isVip || submitBean.modelBean.isVip) && !notVip) {
                // If the level is not "1", choosing any VIP-flagged art type, size or model is
                // rejected with errorEvent before the limit check.
                errorEvent.value = ErrorStates.create()
                return@launchMainApi
            }

            // 当日可用次数上限
            var limitNumber = 0

            if ("1" == vipLevel) {// VIP与非VIP用户分别取对应的次数上限
                // When several entries match, the last one wins. With no match the limit stays 0,
                // so a count of 0 is already at the limit. Example: entries {isVip=true, times=10}
                // and {isVip=false, times=3} give 10 for level "1" and 3 otherwise.
                timeSlots.forEach {
                    if (it.isVip) limitNumber = it.times
                }
            } else {
                timeSlots.forEach {
                    if (!it.isVip) limitNumber = it.times
                }
            }

            if (times >= limitNumber) {
                // No request is sent in either branch; the flag only tells observers which level
                // reached its limit.
                if ("1" == vipLevel) {
                    timesExhausted.value = true
                } else {
                    timesExhausted.value = false
                }
                return@launchMainApi
            }


            val params = SubmitSizeBean()
            params.width = submitBean.sizeBean.W
            params.height = submitBean.sizeBean.H


            val styleList = ArrayList<SubmitStyleBean>()
            val submitStyleBean = SubmitStyleBean()
            submitStyleBean.style=submitBean.artTypeBean.params
            submitStyleBean.title=submitBean.artTypeBean.title
            styleList.add(submitStyleBean)

            val requestParams = FormBodyBuilder()
            requestParams.add("size", params)
            requestParams.add("styleList", styleList)
            requestParams.add("text", submitBean.text)
            requestParams.add("modelType", submitBean.modelBean.cmdName)
            requestParams.add("channel", vipLevelInt)
            requestParams.add("seed", seed)
            submitAiTask(requestParams).data?.let {
                // Runs only when the submission returns data: it records the time, logs
                // generate_start with the chosen options, stores the incremented count and then
                // publishes the result.
                lastSubmitTime = System.currentTimeMillis()
                val map = HashMap<String, Any>()
                map["text"] = submitBean.text
                map["type"] = submitBean.artTypeBean.title
                map["Size"] = submitBean.sizeBean.view
                map["Channel"] = vipLevelInt
                map["Model"] = submitBean.modelBean.name
                Analytics.logEventWithParams(
                    application, "generate_start",
                    map
                )

                // For example, a stored 2 becomes 3 under today's key; a submission that returns
                // no data never uses up a daily try.
                UserSettingsStore.provider.putInt(date, ++times)
                submitResult.value = it
            }
        })
    }

    // 检查VIP状态：VIP用户更新到期时间，否则发出 errorEvent
    fun checkVipInfo() {
        // Also caches the refreshed info in UserProfileStore; a missing end date is published as
        // 0.
        launchMainApi {
            val vipInfo = refreshUserInfo().data
            UserProfileStore.setVipInfo(vipInfo)
            val level = vipInfo?.userUnionInfo?.vipLevel

            if ("1" == level) {
                vipEndDate.value = vipInfo?.userUnionInfo?.vipEndDate ?: 0L
            } else {
                errorEvent.value = ErrorStates.create()
            }

        }
    }
}
