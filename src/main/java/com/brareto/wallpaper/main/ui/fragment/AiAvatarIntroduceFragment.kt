/*
 * Shows an introduction grid for AI avatars from a list of strings and reports back and confirm
 * taps to an IntroduceListener supplied by the caller. newInstance stores the list in the
 * arguments bundle but keeps the listener only in a field.
 */
package com.brareto.wallpaper.main.ui.fragment

import android.os.Bundle
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.extens.stringArrayListArg
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.AiAvatarIntroduceAdapter
import com.brareto.wallpaper.main.binding.BaseGridBinding

class AiAvatarIntroduceFragment : BaseFragment<BaseGridBinding>() {

    companion object {
        fun newInstance(introduceList: ArrayList<String>, listener: IntroduceListener?): AiAvatarIntroduceFragment {
            val bundle = Bundle().apply {
                // The key matches the introduceList property that reads the argument back.
                putStringArrayList("introduceList", introduceList)
            }
            val fragment = AiAvatarIntroduceFragment()
            fragment.arguments = bundle
            fragment.listener = listener
            return fragment
        }
    }

    private val layoutId = R.layout.main_dialog_3d_avatar_introduce

    private val introduceList by stringArrayListArg()

    var listener: IntroduceListener? = null

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initData() {
    }

    override fun initView() {
        // With no listener set, both buttons do nothing.
        binding.back.setClickWithDebounce {
            listener?.close()
        }
        binding.confirm.setClickWithDebounce {
            listener?.onConfirm()
        }
        val adapter = AiAvatarIntroduceAdapter()
        adapter.setList(introduceList)
        binding.gridList.adapter = adapter
    }

    /**
     * Callbacks the caller passes to newInstance: the confirm button calls onConfirm and the back
     * button calls close.
     */
    interface IntroduceListener {

        fun onConfirm()

        fun close()

    }

}
