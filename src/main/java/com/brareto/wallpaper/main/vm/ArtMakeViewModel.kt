/*
 * Holds the state of an art-making screen for data binding. Option lists are ObservableArrayList,
 * current choices and text are MutableLiveData, and submission, loading, countdown, cancel and
 * progress signals are MutableSharedFlow. The selected fields start with no value, so observers
 * see null until a choice is set.
 */
package com.brareto.wallpaper.main.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.bean.ArtTypeBean
import com.brareto.wallpaper.main.bean.MakeDescriptionImage
import com.brareto.wallpaper.main.bean.ModelBean
import com.brareto.wallpaper.main.bean.ResponseNewSubmitAiTask
import com.brareto.wallpaper.main.bean.SizeBean
import com.brareto.wallpaper.main.bean.TimesBean
import com.brareto.wallpaper.main.bean.VipBean
import kotlinx.coroutines.flow.MutableSharedFlow

class ArtMakeViewModel : BaseViewModel() {
    val prompt = MutableLiveData<String>()
    val artTypes = ObservableArrayList<ArtTypeBean>()
    val selectedArtType = MutableLiveData<ArtTypeBean>()
    val styles = ObservableArrayList<String>()
    val description = MutableLiveData<String>()
    val sizes = ObservableArrayList<SizeBean>()
    val selectedSize = MutableLiveData<SizeBean>()
    val descriptionImages = ObservableArrayList<MakeDescriptionImage>()
    val models = ObservableArrayList<ModelBean>()
    val selectedModel = MutableLiveData<ModelBean>()
    val vips = ObservableArrayList<VipBean>()
    val selectedVip = MutableLiveData<VipBean>()
    val timesList = ObservableArrayList<TimesBean>()
    /**
     * These flows are built with no replay and no buffer. A value emitted while nothing collects
     * is dropped, and a late collector never sees earlier values.
     */
    val submitResult = MutableSharedFlow<ResponseNewSubmitAiTask>()
    val submitLoading = MutableSharedFlow<Boolean>()
    val countdownFlow = MutableSharedFlow<Long>()
    val cancelFlow = MutableSharedFlow<Boolean>()
    val progressFlow = MutableSharedFlow<Long>()
}
