/*
 * Shows a fragment as a dialog that slides up from the bottom of the screen. onCreateView puts the
 * subclass layout in a full-size container on top of a dimming overlay and parks the content below
 * the screen. The first onResume posts an animation that slides the content up and fades the
 * overlay in. dismiss reverses both animators and removes the fragment once the slide ends, or
 * removes it at once if no animation has started. show puts the fragment in the activity's content
 * container, and subclasses supply the layout id and handle onContentReady.
 */
package com.brareto.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brareto.utils_standard.util.ScreenUtils;

import java.lang.reflect.Method;

/**
 * Fragment实现Dialog的效果
 */
public abstract class BaseDialogFragment extends Fragment {
    public final static String TAG = BaseDialogFragment.class.getSimpleName();
    /**
     * 内容  ViewGroup
     */
    protected View contentView;

    /**
     * overlay view
     */
    protected View overlayView;

    /**
     * Set by the first dismiss and not reset, so later back presses or overlay taps during the
     * exit animation return early.
     */
    private boolean dismissing = false;
    /**
     * Keeps onResume from attaching the key listener and starting the enter animation again when
     * the fragment resumes after a pause.
     */
    private boolean hasResumed;
    /**
     * Both animators stay null until startEnterAnimation runs; dismiss checks translationAnimator
     * for null to choose immediate removal over the reverse animation.
     */
    private ObjectAnimator alphaAnimator;
    private ObjectAnimator translationAnimator;

    /***
     * 创建黑色透明背景的View
     */
    private ViewGroup createOverlay() {
        //半透明View的容器布局
        FrameLayout container = new FrameLayout(getContext());
        //半透明的View
        View overlay = new View(getContext());
        overlay.setBackgroundColor(Color.parseColor("#99000000"));
        //动画是从不透明开始变化为半透明
        overlay.setAlpha(0f);
        // The overlay is child 0, which onCreateView reads back with getChildAt(0); the content
        // view is added later, so it draws on top.
        container.addView(overlay);
        return container;
    }

    /**
     * 读取系统属性qemu.hw.mainkeys
     */
    private static String getEmulatorMainKeysProp() {
        // Stays null below KitKat, when the property is unset, or when the reflective call to
        // SystemProperties.get throws; hasNavigationBar then keeps the framework value.
        String mainkeys = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // this returns null or ‘1’ or ‘0’. ‘1’ means the device has hardware keys and no navigation bar.
            try {
                final Class<?> SystemProperties = Class.forName("android.os.SystemProperties");

                //Parameters Types
                @SuppressWarnings("rawtypes")
                final Class[] paramTypes = {String.class};
                final Method get = SystemProperties.getDeclaredMethod("get", paramTypes);
                get.setAccessible(true);

                //Parameters
                final Object[] params = {"qemu.hw.mainkeys"};
                mainkeys = (String) get.invoke(null, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mainkeys;
    }

    /**
     * 判断是否有底部按钮
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static boolean hasNavigationBar(Context context) {

        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework has no config_showNavigationBar bool, which
        // sends control to the permanent-menu-key check.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (0 != resourceId) {
            boolean hasNav = res.getBoolean(resourceId);

            // check override flag by using the android private api
            String sNavBarOverride = getEmulatorMainKeysProp();
            // The property overrides the framework value: "1" forces no bar, "0" forces a bar, and
            // null or any other value leaves it as it is.
            if ("1".equals(sNavBarOverride)) {
                //On emulator forcefully remove Nav Bar.
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            // check for Nav Key
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 点击背景关闭自己
     */
    private void onBackgroundClick(View v) {
        dismiss();
    }

    /**
     * 处理物理按钮返回事件,点击了按钮后弹窗自动消失
     */
    private boolean onKeyBack(View v, int keyCode, KeyEvent event) {
        // Acts only on the release of Back, so one press dismisses once. The release is consumed
        // even when the fragment is already detached or being removed, and the key-down event
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (!isDetached() && !isRemoving()) {
                dismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * 开始进入页面动画
     */
    private void startEnterAnimation() {

        //弹窗底部的margin,视情况而定，默认没有
        int marginBottom = getArguments() != null ? getArguments().getInt("offsetBottom",0) : 0;

        //父布局的底部位置
        int screenHeight = ((View)contentView.getParent()).getBottom();

        //弹窗出现的最终位置
        int finalTranslateY =  screenHeight - contentView.getHeight() - marginBottom;

        //设置出现动画的位移
        translationAnimator = ObjectAnimator.ofFloat(contentView, "translationY", contentView.getTranslationY(), finalTranslateY).setDuration(220);

        // The content slides from the off-screen translationY set in onCreateView to the parent's
        // bottom minus the content height minus offsetBottom. For example, a parent bottom of
        // 2000, a content height of 600 and an offsetBottom of 0 give 1400, which puts the
        // content's lower edge on the parent's bottom. Both animators run for 220 ms.
        alphaAnimator = ObjectAnimator.ofFloat(overlayView, "alpha", 0, 1).setDuration(220);

        //开始出现动画
        translationAnimator.start();
        alphaAnimator.start();
    }

    public void dismiss() {
        if(dismissing){
            return;
        }

        dismissing = true;
        // When the enter animation exists, reverse plays both animators backwards from their
        // current point. The fragment is removed only when the translation ends and an activity is
        // still attached; commitAllowingStateLoss lets the removal run even after the host saved
        // its state.
        if (translationAnimator != null) {

            Log.e(getClass().getSimpleName(),"mStartAnimator !== null");
            translationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (getActivity() != null) {
                        //从FragmentManager中移除
                        getFragmentManager().beginTransaction().remove(BaseDialogFragment.this).commitAllowingStateLoss();
                    }
                }
            });

            alphaAnimator.reverse();
            translationAnimator.reverse();
        }else{
            getFragmentManager().beginTransaction().remove(BaseDialogFragment.this).commitAllowingStateLoss();
        }
    }

    /**
     * 获取底部navigationBar高度
     */
    public int getNavigationBarHeight(Context context) {
        // Returns the system navigation_bar_height dimension in pixels, or 0 when hasNavigationBar
        // reports no bar or the dimension is not found.
        if (hasNavigationBar(context)) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments width, height and offsetLeft size and shift the content; without arguments
        // it spans the full width, wraps its height and sits at x 0.
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        int offset = 0;
        if (getArguments() != null) {
            width = getArguments().getInt("width", WindowManager.LayoutParams.MATCH_PARENT);
            height = getArguments().getInt("height", WindowManager.LayoutParams.WRAP_CONTENT);
            offset = getArguments().getInt("offsetLeft",0);
        }
        //创建半透明背景View容器
        ViewGroup overlay = createOverlay();

        //LayoutParams
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        overlayView = overlay.getChildAt(0);
        if (getLayoutId() <= 0) {
            throw new IllegalArgumentException("layout id不能小于等于0");
        }
        // Inflated without a parent, so the layout's own root layout params are not applied; the
        // FrameLayout params built above are set on it instead.
        contentView = inflater.inflate(getLayoutId(), null);
        int backgroundColor = -1;
        if (getArguments() != null) {
            backgroundColor = getBackgroundColor();
        }
        // Color.WHITE is the int -1, so the default getBackgroundColor keeps the overlay colour;
        // an override takes effect only when the fragment has arguments.
        if (backgroundColor != -1) {
            overlayView.setBackgroundColor(backgroundColor);
        }
        contentView.setLayoutParams(params);

        //将内容布局放在屏幕外
        contentView.setTranslationY(ScreenUtils.getScreenHeight() - getNavigationBarHeight(getContext()));
        //将其放在正确的位置
        contentView.setTranslationX(offset);
        // The starting translationY is the screen height minus the navigation bar height, which
        // places the content below the visible area; startEnterAnimation begins from this value.
        overlay.addView(contentView);
        // Taps on the overlay dismiss the dialog; the empty click listener on the content consumes
        // taps inside it so they don't fall through to the overlay.
        overlayView.setOnClickListener(v -> onBackgroundClick(v));
        contentView.setOnClickListener(v -> {});
        return overlay;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasResumed) {
            // Key events reach only the focused view, which is why onViewCreated focuses
            // contentView before this listener is attached. Posting the animation waits for
            // layout, so getHeight and the parent's bottom are measured when it runs.
            contentView.setOnKeyListener((v, keyCode, event) -> onKeyBack(v,keyCode,event));
            contentView.post(() -> startEnterAnimation());
        }
        hasResumed = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置Focus,防止未设置Focus而监听失效的问题
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
        // Runs after contentView is inflated and focused, and before the first onResume starts the
        // enter animation.
        onContentReady();
    }

    public void show(FragmentManager fragmentManager) {
        // replace removes any fragments already in android.R.id.content and adds this one under
        // TAG, so the overlay covers the activity's content area; state loss is tolerated.
        fragmentManager.beginTransaction().replace(android.R.id.content, this, TAG).commitAllowingStateLoss();
    }

    /**
     * 获取要显示的布局
     */
    protected abstract int getLayoutId();

    /**
     * Called from onViewCreated, once contentView exists, so subclasses can find and set up their
     * views here.
     */
    protected abstract void onContentReady();

    /*****
     * 弹窗背景颜色,返回-1(即Color.WHITE)时保持默认的半透明背景
     */
    public int getBackgroundColor() {
        return Color.WHITE;
    }

}
