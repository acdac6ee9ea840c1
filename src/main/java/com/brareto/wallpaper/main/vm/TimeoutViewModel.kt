/*
 * Holds a duration as a string, starting at "10" rather than a number.
 */
package com.brareto.wallpaper.main.vm

import androidx.lifecycle.MutableLiveData
import com.brareto.wallpaper.common.ui.BaseViewModel

class TimeoutViewModel : BaseViewModel() {
    val duration = MutableLiveData("10")
}
