package com.brareto.wallpaper.main.vm

import androidx.lifecycle.MutableLiveData
import com.brareto.wallpaper.common.ui.DefaultFragment

class AvatarSexViewModel : DefaultFragment() {
    /**
     * Starts at MAN, so observers get a value as soon as they subscribe.
     */
    val sexType = MutableLiveData(AiAvatarSexType.MAN)
}
