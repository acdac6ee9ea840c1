/*
 * Holds the chosen avatar sex, starting at MAN rather than empty.
 */
package com.brareto.wallpaper.main.vm

import androidx.lifecycle.MutableLiveData
import com.brareto.wallpaper.common.ui.BaseViewModel

class AvatarSexViewModel : BaseViewModel() {
    val sexType = MutableLiveData(AiAvatarSexType.MAN)
}
