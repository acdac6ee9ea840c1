/*
 * Converts dp values to pixels and starts activities from LibActivity, LibFragment and
 * LibDialogFragment hosts, passing an ActivityResult to an optional callback. The fragment
 * variants hand off to the host activity's startActivity when that host is a LibActivity. There
 * the callback goes to setResultCallback and the intent goes to resultLauncher. Other hosts use
 * the platform startActivity and invoke the callback at once. The suspend helpers wrap these calls
 * in suspendCoroutine and resume with whatever ActivityResult the callback receives.
 */
package com.brareto.architecture.extens

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityOptionsCompat
import com.brareto.architecture.base.AppContext
import com.brareto.architecture.base.LibActivity
import com.brareto.architecture.base.LibDialogFragment
import com.brareto.architecture.base.LibFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// 本模块的扩展方法


fun dpToPx(dp: Int): Int {
    val scale = AppContext.getContext().resources.displayMetrics.density
    // Adding 0.5f before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
    // 0.5 = 5.0, so 5.
    return (dp * scale + 0.5f).toInt()
}

//region activity 界面打开其他界面
fun LibActivity<*>.startActivity(
    activityCls: Class<*>,
    extras: Bundle? = null,
    options: ActivityOptionsCompat? = null,
    callBack: ((ActivityResult) -> Unit)? = null
) {
    val intent = Intent(this, activityCls)
    extras?.let { intent.putExtras(it) }
    //启动
    setResultCallback(callBack)
    // setResultCallback runs just before this launch, and options are passed only to this launch.
    resultLauncher.launch(intent, options)
}
//endregion

//region Fragment 界面打开其他界面
/**
 * 如果Fragment的Activity不属于Library中的Activity
 * 那么就叫直接调用Android系统的StartActivity
 * 否则，使用Library中的startActivity
 */
fun LibDialogFragment<*>.startActivity(
    activityCls: Class<*>,
    extras: Bundle? = null,
    options: ActivityOptionsCompat? = null,
    callBack: ((ActivityResult) -> Unit)? = null
) {
    val metAct = activity
    when (metAct) {
        !is LibActivity<*> -> {
            // A fragment with no activity starts nothing; the callback gets RESULT_CANCELED.
            if (metAct != null) {
                //启动
                val intent = Intent(metAct, activityCls)
                extras?.let { intent.putExtras(it) }
                startActivity(intent)
                // The callback gets RESULT_OK with no data as soon as startActivity returns, not
                // the started screen's real result, and options are ignored on this path.
                callBack?.invoke(ActivityResult(RESULT_OK, null))
            } else {
                callBack?.invoke(ActivityResult(RESULT_CANCELED, null))
            }
        }

        is LibActivity<*> -> metAct.startActivity(activityCls, extras, options, callBack)
    }

}

//region Fragment 界面打开其他界面
fun LibFragment<*>.startActivity(
    activityCls: Class<*>,
    extras: Bundle? = null,
    options: ActivityOptionsCompat? = null,
    callBack: ((ActivityResult) -> Unit)? = null
) {
    val metAct = activity
    // Same routing as the LibDialogFragment version; options take effect only when the host is a
    // LibActivity.
    when (metAct) {
        !is LibActivity<*> -> {
            if (metAct != null) {
                //启动
                val intent = Intent(metAct, activityCls)
                extras?.let { intent.putExtras(it) }
                startActivity(intent)
                callBack?.invoke(ActivityResult(RESULT_OK, null))
            } else {
                // Without an attached activity nothing is started and the callback gets
                // RESULT_CANCELED.
                callBack?.invoke(ActivityResult(RESULT_CANCELED, null))
            }
        }

        is LibActivity<*> -> metAct.startActivity(activityCls, extras, options, callBack)
    }

}
//endregion

/**
挂起等待打开的界面返回结果
 */
suspend fun awaitActivityResult(
    launchAct: LibActivity<*>,
    cls: Class<*>,
    options: ActivityOptionsCompat?,
    bundle: Bundle?
): ActivityResult {
    // The coroutine stays suspended until the callback runs, and it is suspended forever if the
    // callback never runs; a second resume would throw IllegalStateException.
    return suspendCoroutine { continuation ->
        launchAct.startActivity(cls, bundle, options) { continuation.resume(it) }
    }
}

/**
 * Launch options are always null here.
 */
suspend fun awaitFragmentActivityResult(
    launchFrag: LibFragment<*>,
    cls: Class<*>,
    bundle: Bundle?
): ActivityResult {
    // The continuation resumes when the callback runs: at once with RESULT_OK for a non-Lib host,
    // and with RESULT_CANCELED without an activity.
    return suspendCoroutine { continuation ->
        launchFrag.startActivity(cls, bundle, null) { continuation.resume(it) }
    }
}
