/*
 * Lets the user choose one of three AiAvatarSexType values and report it to a TypeSelectListener.
 * Each option button writes into the view model's sexType, which the layout also reads through
 * actionViewModel. Confirm forwards the current value, and back forwards a cancel.
 */
package com.brareto.wallpaper.main.ui.fragment

import androidx.fragment.app.viewModels
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.ActionBinding
import com.brareto.wallpaper.main.vm.AiAvatarSexType
import com.brareto.wallpaper.main.vm.AvatarSexViewModel

class AiAvatarSelectTypeFragment : BaseFragment<ActionBinding>() {

    var listener: TypeSelectListener? = null

    override fun getLayoutId(): Int =
        R.layout.main_dialog_3d_avatar_select_type

    /**
     * viewModels() scopes this to the fragment, so the choice survives configuration changes but
     * is not shared with the host.
     */
    val viewModel by viewModels<AvatarSexViewModel>()

    override fun releaseViews() {
        //no op
    }

    override fun initView() {
        // Gives the layout the same view model that the click handlers below write to.
        binding.actionViewModel = viewModel
        binding.back.setOnClickWithInterval {
            listener?.onCancel()
        }
        binding.man.setOnClickWithInterval {
            viewModel.sexType.value = AiAvatarSexType.MAN
        }
        binding.woman.setOnClickWithInterval {
            viewModel.sexType.value = AiAvatarSexType.WOMAN
        }
        binding.other.setOnClickWithInterval {
            viewModel.sexType.value = AiAvatarSexType.OTHER
        }
        binding.confirm.setOnClickWithInterval {
            // If sexType holds no value yet, confirm sends nothing.
            viewModel.sexType.value?.let {
                listener?.onSexSelected(it)
            }
        }

    }

    companion object TypeFragmentFactory {
        fun newInstance(listener: TypeSelectListener?): AiAvatarSelectTypeFragment {
            return AiAvatarSelectTypeFragment().apply {
                this.listener = listener
            }
        }
    }

    interface TypeSelectListener {
        fun onSexSelected(type: AiAvatarSexType)
        fun onCancel()
    }
}
