package com.brareto.architecture.extens

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import java.util.ArrayList

//region activity bool 参数
fun Activity.boolArg(): ActivityArg<Boolean> = ActivityArg(Bundle::getBoolean)
//endregion

//region activity int 参数
fun Activity.intArg(): ActivityArg<Int> = ActivityArg(Bundle::getInt)
//endregion

//region activity string 参数
fun Activity.stringArg(): ActivityArg<String> = ActivityArg(Bundle::getString)
//endregion

//region activity StringArrayList 参数
fun Activity.stringArrayListArg(): ActivityArg<ArrayList<String>> =
    ActivityArg(Bundle::getStringArrayList)
//endregion

//region activity Parcelable 参数
fun <T : Parcelable> Activity.parcelableArg(): ActivityArg<T> =
    ActivityArg { arguments, key ->
        arguments.getParcelable<T>(key)
    }
//endregion
