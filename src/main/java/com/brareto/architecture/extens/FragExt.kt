package com.brareto.architecture.extens

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.util.ArrayList

//region fragment 参数
//region fragment string 参数
fun Fragment.stringArg(): FragmentArgDelegate<String> = FragmentArgDelegate(Bundle::getString)
//endregion
//region fragment StringArrayList 参数
fun Fragment.stringArrayListArg(): FragmentArgDelegate<ArrayList<String>> =
    FragmentArgDelegate(Bundle::getStringArrayList)
//endregion

//region fragment float 参数
fun Fragment.floatArg(): FragmentArgDelegate<Float> = FragmentArgDelegate(Bundle::getFloat)
//endregion
