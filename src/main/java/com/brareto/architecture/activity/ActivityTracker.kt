package com.brareto.architecture.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.brareto.architecture.base.LibActivity

/** Keeps the started activities in order, the top one last; LibApplication registers it. */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /** The top activity when it is one of the app's own screens. */
    val topActivity: LibActivity<*>?
        get() = ActivityStack.currentActivity() as? LibActivity<*>

    object ActivityStack {
        internal val activities = ArrayList<Activity>()

        fun currentActivity(): Activity? = activities.lastOrNull()

        fun topActivity(): FragmentActivity? = currentActivity() as? FragmentActivity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.activities.remove(activity)
        ActivityStack.activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // A screen brought back to the front becomes the top one again.
        ActivityStack.activities.remove(activity)
        ActivityStack.activities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.activities.remove(activity)
    }
}
