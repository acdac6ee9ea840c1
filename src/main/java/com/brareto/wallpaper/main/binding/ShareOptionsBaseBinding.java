/*
 * Holds final references to the five option rows of the share options layout. Each is a
 * LinearLayout set once by the subclass constructor, so callers reach them without looking up ids.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ShareOptionsBaseBinding extends ViewDataBinding {
  public final LinearLayout more;

  public final LinearLayout qq;

  public final LinearLayout tiktok;

  public final LinearLayout wechat;

  public final LinearLayout wechatMoment;

  protected ShareOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout more, LinearLayout qq, LinearLayout tiktok, LinearLayout wechat,
      LinearLayout wechatMoment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.more = more;
    this.qq = qq;
    this.tiktok = tiktok;
    this.wechat = wechat;
    this.wechatMoment = wechatMoment;
  }
}
