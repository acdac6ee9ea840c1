/*
 * Holds the chosen aspect ratio, starting at RATIO_9_16, and a watermark switch that starts on.
 */
package com.brareto.wallpaper.main.vm

import androidx.lifecycle.MutableLiveData
import com.brareto.wallpaper.common.ui.BaseViewModel

class RatioViewModel : BaseViewModel() {
    val ratioType = MutableLiveData(RatioType.RATIO_9_16)
    val watermarkEnabled = MutableLiveData(true)
}
