package com.brareto.architecture.widget.multiplestatus

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

// 列表页的根布局，内容、空页和未登录页叠放其中
class MultipleStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
