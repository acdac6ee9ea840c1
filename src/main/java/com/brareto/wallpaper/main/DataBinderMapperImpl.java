/*
 * Maps Android layout resource ids to the binding classes that wrap an inflated view of that
 * layout, maps layout tag strings back to resource ids, and maps BR variable ids to their names. A
 * single-view lookup first turns the R.layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that number, checks that the root view's tag
 * equals the exact string expected for that layout, and constructs the matching binding from the
 * given component and view. getLayoutId runs the reverse path through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All three tables are filled once in static initializers
 * and only read afterwards, and collectDependencies supplies six mappers from other packages.
 */
package com.brareto.wallpaper.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.binding.BaseLayoutBindingImpl;
import com.brareto.wallpaper.main.binding.StartTaskBindingImpl;
import com.brareto.wallpaper.main.binding.ImageItemBindingImpl;
import com.brareto.wallpaper.main.binding.PriceSheetBindingImpl;
import com.brareto.wallpaper.main.binding.ComposeStatusBindingImpl;
import com.brareto.wallpaper.main.binding.TimeDialogBindingImpl;
import com.brareto.wallpaper.main.binding.SizeItemBindingImpl;
import com.brareto.wallpaper.main.binding.ChooseImageBinding;
import com.brareto.wallpaper.main.binding.FeedbackBinding;
import com.brareto.wallpaper.main.binding.WebViewBinding;
import com.brareto.wallpaper.main.binding.PreviewBinding;
import com.brareto.wallpaper.main.binding.TaskItemBinding;
import com.brareto.wallpaper.main.binding.GridBinding;
import com.brareto.wallpaper.main.binding.PagerBinding;
import com.brareto.wallpaper.main.binding.TabPagerBinding;
import com.brareto.wallpaper.main.binding.VipRatioBinding;
import com.brareto.wallpaper.main.binding.AiAvatarWaitBinding;
import com.brareto.wallpaper.main.binding.TwoListBinding;
import com.brareto.wallpaper.main.binding.DescribeBinding;
import com.brareto.wallpaper.main.binding.FragmentHistoryListBinding;
import com.brareto.wallpaper.main.binding.ItemTextBinding;
import com.brareto.wallpaper.main.binding.ImageScaleBinding;
import com.brareto.wallpaper.main.binding.AiAvatarIntroduceBinding;
import com.brareto.wallpaper.main.binding.ListBinding;
import com.brareto.wallpaper.main.binding.TextItemBinding;
import com.brareto.wallpaper.main.binding.DestroyDialogBinding;
import com.brareto.wallpaper.main.binding.AiAvatarSexBinding;
import com.brareto.wallpaper.main.binding.MineFragmentBinding;
import com.brareto.wallpaper.main.binding.AisleModelItemBinding;
import com.brareto.wallpaper.main.binding.MainActivityBinding;
import com.brareto.wallpaper.main.binding.DescOkDialogBinding;
import com.brareto.wallpaper.main.binding.NoLoginGridBinding;
import com.brareto.wallpaper.main.binding.ImageTextBinding;
import com.brareto.wallpaper.main.binding.PreviewActivityBindingImpl;
import com.brareto.wallpaper.main.binding.DeleteDialogBindingImpl;
import com.brareto.wallpaper.main.binding.SettingFragmentBindingImpl;
import com.brareto.wallpaper.main.binding.WallpaperItemBindingImpl;
import com.brareto.wallpaper.main.binding.DetailBindingImpl;
import com.brareto.wallpaper.main.binding.RatioDialogBindingImpl;
import com.brareto.wallpaper.main.binding.ProductItemBindingImpl;
import com.brareto.wallpaper.main.binding.VipItemBindingImpl;
import com.brareto.wallpaper.main.binding.SettingBindingImpl;
import com.brareto.wallpaper.main.binding.PraiseDialogBindingImpl;
import com.brareto.wallpaper.main.binding.RoundImageBinding;
import com.brareto.wallpaper.main.binding.SettingsBinding;
import com.brareto.wallpaper.main.binding.ShareOptionsBinding;
import com.brareto.wallpaper.main.binding.ImageCardBinding;
import com.brareto.wallpaper.main.binding.PreviewPagerBinding;
import com.brareto.wallpaper.main.binding.TipDialogBinding;
import com.brareto.wallpaper.main.binding.MakeDescribeExampleBinding;
import com.brareto.wallpaper.main.binding.ActivityMineBinding;
import com.brareto.wallpaper.main.binding.SelectTypeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every supported layout must appear in three places that agree: a constant with its put call in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. A layout added to only some of them is resolved on one path and missed on
 * another. For example, a tag entry with no switch case lets getLayoutId return an id that
 * getDataBinder then answers with null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These numbers are local to this class and are not resource ids. They run from 1 to 52 and must
   * stay unique and positive, because 0 is what SparseIntArray.get returns for a key it does not
   * hold. Numbering from 0 would make the first layout look unknown.
   */
  private static final int LAYOUT_MAINACTIVITY3DAVATARPAY = 1;

  /**
   * Beyond being positive, each constant only has to differ from the others. The put calls and the
   * switch cases refer to these values by name, so renumbering a constant changes nothing outside
   * this class as long as the values stay unique.
   */
  private static final int LAYOUT_MAINACTIVITYADVICE = 2;

  private static final int LAYOUT_MAINACTIVITYAIAVATARINFO = 3;

  private static final int LAYOUT_MAINACTIVITYAIAVATARPRODUCTTHUMBS = 4;

  private static final int LAYOUT_MAINACTIVITYAIAVATARWAIT = 5;

  private static final int LAYOUT_MAINACTIVITYBIGPREVIEW = 6;

  private static final int LAYOUT_MAINACTIVITYDELACCOUNT = 7;

  private static final int LAYOUT_MAINACTIVITYHOME2 = 8;

  private static final int LAYOUT_MAINACTIVITYPREVIEW = 9;

  private static final int LAYOUT_MAINACTIVITYPREVIEWDETAIL = 10;

  /**
   * main_activity_setting and main_activity_settings on the next line are two distinct layouts,
   * with separate numbers, tags and binding classes (SettingBindingImpl and SettingsBinding),
   * although their names differ by a single letter.
   */
  private static final int LAYOUT_MAINACTIVITYSETTING = 11;

  private static final int LAYOUT_MAINACTIVITYSETTINGS = 12;

  private static final int LAYOUT_MAINACTIVITYSIMPLEIMAGEPREVIEW = 13;

  private static final int LAYOUT_MAINACTIVITYSPLASH = 14;

  private static final int LAYOUT_MAINACTIVITYWAIT = 15;

  private static final int LAYOUT_MAINACTIVITYWEB = 16;

  private static final int LAYOUT_MAINDIALOG3DAVATAR = 17;

  private static final int LAYOUT_MAINDIALOG3DAVATAREXAMPLE = 18;

  private static final int LAYOUT_MAINDIALOG3DAVATARINTRODUCE = 19;

  private static final int LAYOUT_MAINDIALOG3DAVATARSELECTTYPE = 20;

  private static final int LAYOUT_MAINDIALOGFAST = 21;

  private static final int LAYOUT_MAINDIALOGHISTORYMORE = 22;

  private static final int LAYOUT_MAINDIALOGMATLAUNCH = 23;

  private static final int LAYOUT_MAINDIALOGSCORE = 24;

  private static final int LAYOUT_MAINDIALOGSHARE = 25;

  private static final int LAYOUT_MAINDIALOGSINGLE = 26;

  private static final int LAYOUT_MAINDIALOGSTARTTASK = 27;

  private static final int LAYOUT_MAINDIALOGVIP = 28;

  private static final int LAYOUT_MAINFRAGMENT3DAVATAR = 29;

  private static final int LAYOUT_MAINFRAGMENTHOME = 30;

  private static final int LAYOUT_MAINFRAGMENTMAKE = 31;

  private static final int LAYOUT_MAINFRAGMENTMAT2INDEX = 32;

  private static final int LAYOUT_MAINFRAGMENTME = 33;

  private static final int LAYOUT_MAINFRAGMENTPRODUCTHISTORY = 34;

  private static final int LAYOUT_MAINFRAGMENTSETTING = 35;

  private static final int LAYOUT_MAINITEMAIAVATARPRICECOMBO = 36;

  private static final int LAYOUT_MAINITEMAIAVATARPRODUCT = 37;

  private static final int LAYOUT_MAINITEMDETAILPIC = 38;

  private static final int LAYOUT_MAINITEMMAKEDESCRIBEEXAMPLE = 39;

  private static final int LAYOUT_MAINITEMMAKEDESCRIPTIONIMAGE = 40;

  private static final int LAYOUT_MAINITEMMAKERESOLUTION = 41;

  private static final int LAYOUT_MAINITEMMINEPIC = 42;

  private static final int LAYOUT_MAINITEMRATIOIAMGE = 43;

  /**
   * main_item_select_key_words and main_item_select_key_words2 on the next line are separate
   * layouts; the first is bound by TextItemBinding and the second by ItemTextBinding.
   */
  private static final int LAYOUT_MAINITEMSELECTKEYWORDS = 44;

  private static final int LAYOUT_MAINITEMSELECTKEYWORDS2 = 45;

  private static final int LAYOUT_MAINITEMSELECTMODEL = 46;

  private static final int LAYOUT_MAINITEMSELECTSIZE = 47;

  private static final int LAYOUT_MAINITEMSELECTTYPE = 48;

  private static final int LAYOUT_MAINITEMSELECTVIP = 49;

  /**
   * Number 50 is out of name order: main_fragment_history_list sits between the 3d avatar and home
   * fragments in the put calls, the switch and the tag map. Placement in those lists has no
   * effect, because only the key-to-number pairing and the case value are matched.
   */
  private static final int LAYOUT_MAINFRAGMENTHISTORYLIST = 50;

  /**
   * Numbers 51 and 52 follow the item layouts even though both name activity layouts, so the
   * numbers do not group layouts by kind.
   */
  private static final int LAYOUT_MAINACTIVITYMINE = 51;

  private static final int LAYOUT_MAINACTIVITYSELECTTYPE = 52;

  /**
   * Sized for exactly the 52 put calls below, so filling it never grows the arrays. Raise this
   * together with the constant count when a layout is added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
    // its keys sorted and finds them by binary search, so the order of these calls does not affect
    // lookups. Putting the same key twice would replace the earlier value rather than add a second
    // entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_3d_avatar_pay, LAYOUT_MAINACTIVITY3DAVATARPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_advice, LAYOUT_MAINACTIVITYADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_ai_avatar_info, LAYOUT_MAINACTIVITYAIAVATARINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_ai_avatar_product_thumbs, LAYOUT_MAINACTIVITYAIAVATARPRODUCTTHUMBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_ai_avatar_wait, LAYOUT_MAINACTIVITYAIAVATARWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_big_preview, LAYOUT_MAINACTIVITYBIGPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_del_account, LAYOUT_MAINACTIVITYDELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_home2, LAYOUT_MAINACTIVITYHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_preview, LAYOUT_MAINACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_preview_detail, LAYOUT_MAINACTIVITYPREVIEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_setting, LAYOUT_MAINACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_settings, LAYOUT_MAINACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_simple_image_preview, LAYOUT_MAINACTIVITYSIMPLEIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_splash, LAYOUT_MAINACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_wait, LAYOUT_MAINACTIVITYWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_web, LAYOUT_MAINACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_3d_avatar, LAYOUT_MAINDIALOG3DAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_3d_avatar_example, LAYOUT_MAINDIALOG3DAVATAREXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_3d_avatar_introduce, LAYOUT_MAINDIALOG3DAVATARINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_3d_avatar_select_type, LAYOUT_MAINDIALOG3DAVATARSELECTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_fast, LAYOUT_MAINDIALOGFAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_history_more, LAYOUT_MAINDIALOGHISTORYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_mat_launch, LAYOUT_MAINDIALOGMATLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_score, LAYOUT_MAINDIALOGSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_share, LAYOUT_MAINDIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_single, LAYOUT_MAINDIALOGSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_start_task, LAYOUT_MAINDIALOGSTARTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_vip, LAYOUT_MAINDIALOGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_3d_avatar, LAYOUT_MAINFRAGMENT3DAVATAR);
    // This pair is listed in name order while its number is 50; both placements are free as long
    // as the key and number stay paired.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_history_list, LAYOUT_MAINFRAGMENTHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_home, LAYOUT_MAINFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_make, LAYOUT_MAINFRAGMENTMAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_mat2_index, LAYOUT_MAINFRAGMENTMAT2INDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_me, LAYOUT_MAINFRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_product_history, LAYOUT_MAINFRAGMENTPRODUCTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_setting, LAYOUT_MAINFRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_ai_avatar_price_combo, LAYOUT_MAINITEMAIAVATARPRICECOMBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_ai_avatar_product, LAYOUT_MAINITEMAIAVATARPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_detail_pic, LAYOUT_MAINITEMDETAILPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_make_describe_example, LAYOUT_MAINITEMMAKEDESCRIBEEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_make_description_image, LAYOUT_MAINITEMMAKEDESCRIPTIONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_make_resolution, LAYOUT_MAINITEMMAKERESOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_mine_pic, LAYOUT_MAINITEMMINEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_ratio_iamge, LAYOUT_MAINITEMRATIOIAMGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_select_key_words, LAYOUT_MAINITEMSELECTKEYWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_select_key_words2, LAYOUT_MAINITEMSELECTKEYWORDS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_select_model, LAYOUT_MAINITEMSELECTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_select_size, LAYOUT_MAINITEMSELECTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_select_type, LAYOUT_MAINITEMSELECTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_select_vip, LAYOUT_MAINITEMSELECTVIP);
    // The last two puts register the layouts numbered 51 and 52, which brings the count to the 52
    // the array was sized for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_mine, LAYOUT_MAINACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_select_type, LAYOUT_MAINACTIVITYSELECTTYPE);
  }

  /**
   * Builds a new list on every call. Each element is a freshly constructed mapper from another
   * package: the androidx base adapters, com.chad.library, and four com.brareto packages. The
   * initial capacity of 6 matches the six add calls, and this class itself is not in the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.brareto.architecture.DataBinderMapperImpl());
    result.add(new com.brareto.picture.DataBinderMapperImpl());
    result.add(new com.brareto.ui.DataBinderMapperImpl());
    result.add(new com.brareto.wallpaper.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding for a single root view. There are four outcomes. An unknown layoutId gives
   * null without reading the tag. A known id on a view with no tag throws RuntimeException. A
   * known id with any other tag throws IllegalArgumentException naming the layout and the received
   * tag. Otherwise a new binding object is built from component and view on every call, with no
   * caching in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.main_dialog_vip yields 28 and leads to the LAYOUT_MAINDIALOGVIP
    // case. Any id not put in the static block, such as a layout from another package, yields 0,
    // which is the SparseIntArray default for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test works only because every local number is at least 1. Layouts this class does not
    // register skip the whole block and reach return null below.
    if(localizedLayoutId > 0) {
      // The tag comes from the root view passed in. It is compared with String.equals against a
      // literal, so a tag that is not a String, or a String that differs in any character, never
      // matches.
      final Object tag = view.getTag();
      // This check runs before the switch, so a tagless view fails the same way for every known
      // layout, and the message does not say which layout was expected.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases are listed by layout name, not by number, which a switch does not care about. A
      // number that had a put entry but no case would leave the switch without a match and reach
      // return null, even though the tag null check had passed.
      switch(localizedLayoutId) {
        case  LAYOUT_MAINACTIVITY3DAVATARPAY: {
          // Each case follows this pattern: the tag must equal exactly the string registered for
          // the same layout in InnerLayoutIdLookup. Editing one of the two strings without the
          // other makes getDataBinder reject views whose tag getLayoutId still resolves.
          if("layout/main_activity_3d_avatar_pay_0".equals(tag)) {
            return new PriceSheetBindingImpl(component, view);
          }
          // The throw sits after the if, so only a non-matching tag reaches it. The message
          // includes the received tag so that a view inflated from an unexpected layout shows what
          // it actually carried.
          throw new IllegalArgumentException("The tag for main_activity_3d_avatar_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYADVICE: {
          if("layout/main_activity_advice_0".equals(tag)) {
            return new FeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYAIAVATARINFO: {
          if("layout/main_activity_ai_avatar_info_0".equals(tag)) {
            return new ChooseImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_ai_avatar_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYAIAVATARPRODUCTTHUMBS: {
          if("layout/main_activity_ai_avatar_product_thumbs_0".equals(tag)) {
            return new GridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_ai_avatar_product_thumbs is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYAIAVATARWAIT: {
          if("layout/main_activity_ai_avatar_wait_0".equals(tag)) {
            return new AiAvatarWaitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_ai_avatar_wait is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYBIGPREVIEW: {
          if("layout/main_activity_big_preview_0".equals(tag)) {
            return new ImageScaleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_big_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYDELACCOUNT: {
          if("layout/main_activity_del_account_0".equals(tag)) {
            return new DestroyDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_del_account is invalid. Received: " + tag);
        }
        // main_activity_home2 maps to MainActivityBinding. Here, as in every case, the block
        // either returns or throws, so control never falls through into the next case.
        case  LAYOUT_MAINACTIVITYHOME2: {
          if("layout/main_activity_home2_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_home2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYPREVIEW: {
          if("layout/main_activity_preview_0".equals(tag)) {
            // This layout uses PreviewActivityBindingImpl, and main_fragment_3d_avatar uses
            // PreviewBinding. Both are constructed the same way but are different classes.
            return new PreviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYPREVIEWDETAIL: {
          if("layout/main_activity_preview_detail_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_preview_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYSETTING: {
          if("layout/main_activity_setting_0".equals(tag)) {
            return new SettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYSETTINGS: {
          if("layout/main_activity_settings_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYSIMPLEIMAGEPREVIEW: {
          if("layout/main_activity_simple_image_preview_0".equals(tag)) {
            return new PreviewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_simple_image_preview is invalid. Received: " + tag);
        }
        // main_activity_splash maps to BaseLayoutBindingImpl, which is also a class name that does
        // not follow its layout name.
        case  LAYOUT_MAINACTIVITYSPLASH: {
          if("layout/main_activity_splash_0".equals(tag)) {
            return new BaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYWAIT: {
          if("layout/main_activity_wait_0".equals(tag)) {
            return new ComposeStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_wait is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYWEB: {
          if("layout/main_activity_web_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOG3DAVATAR: {
          if("layout/main_dialog_3d_avatar_0".equals(tag)) {
            return new PagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_3d_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOG3DAVATAREXAMPLE: {
          if("layout/main_dialog_3d_avatar_example_0".equals(tag)) {
            return new TwoListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_3d_avatar_example is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOG3DAVATARINTRODUCE: {
          if("layout/main_dialog_3d_avatar_introduce_0".equals(tag)) {
            return new AiAvatarIntroduceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_3d_avatar_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOG3DAVATARSELECTTYPE: {
          if("layout/main_dialog_3d_avatar_select_type_0".equals(tag)) {
            return new AiAvatarSexBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_3d_avatar_select_type is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOGFAST: {
          if("layout/main_dialog_fast_0".equals(tag)) {
            return new DescOkDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_fast is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOGHISTORYMORE: {
          if("layout/main_dialog_history_more_0".equals(tag)) {
            // main_dialog_history_more maps to DeleteDialogBindingImpl. A wrong tag here throws
            // and does not fall back to any other case, even one whose tag it might match.
            return new DeleteDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_history_more is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOGMATLAUNCH: {
          if("layout/main_dialog_mat_launch_0".equals(tag)) {
            return new RatioDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_mat_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOGSCORE: {
          if("layout/main_dialog_score_0".equals(tag)) {
            return new PraiseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_score is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOGSHARE: {
          if("layout/main_dialog_share_0".equals(tag)) {
            return new ShareOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOGSINGLE: {
          if("layout/main_dialog_single_0".equals(tag)) {
            return new TipDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_single is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOGSTARTTASK: {
          if("layout/main_dialog_start_task_0".equals(tag)) {
            return new StartTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_start_task is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOGVIP: {
          if("layout/main_dialog_vip_0".equals(tag)) {
            return new TimeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_vip is invalid. Received: " + tag);
        }
        // Number 29 yields PreviewBinding, whereas number 9 yields PreviewActivityBindingImpl. A
        // maintainer looking for the binding of a given layout has to read the case rather than go
        // by the class name.
        case  LAYOUT_MAINFRAGMENT3DAVATAR: {
          if("layout/main_fragment_3d_avatar_0".equals(tag)) {
            return new PreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_3d_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTHOME: {
          if("layout/main_fragment_home_0".equals(tag)) {
            return new TabPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_home is invalid. Received: " + tag);
        }
        // The case for number 50 sits between 30 and 31 here; the switch matches on the value, so
        // moving it would not change behavior.
        case  LAYOUT_MAINFRAGMENTHISTORYLIST: {
          if("layout/main_fragment_history_list_0".equals(tag)) {
            return new FragmentHistoryListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTMAKE: {
          if("layout/main_fragment_make_0".equals(tag)) {
            return new DescribeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_make is invalid. Received: " + tag);
        }
        // main_fragment_mat2_index uses ListBinding, and main_fragment_product_history below uses
        // NoLoginGridBinding; each tag string keeps the digit that appears in its layout name.
        case  LAYOUT_MAINFRAGMENTMAT2INDEX: {
          if("layout/main_fragment_mat2_index_0".equals(tag)) {
            return new ListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_mat2_index is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTME: {
          if("layout/main_fragment_me_0".equals(tag)) {
            return new MineFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTPRODUCTHISTORY: {
          if("layout/main_fragment_product_history_0".equals(tag)) {
            return new NoLoginGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_product_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTSETTING: {
          if("layout/main_fragment_setting_0".equals(tag)) {
            return new SettingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMAIAVATARPRICECOMBO: {
          if("layout/main_item_ai_avatar_price_combo_0".equals(tag)) {
            return new ProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_ai_avatar_price_combo is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMAIAVATARPRODUCT: {
          if("layout/main_item_ai_avatar_product_0".equals(tag)) {
            return new RoundImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_ai_avatar_product is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMDETAILPIC: {
          if("layout/main_item_detail_pic_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_detail_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMMAKEDESCRIBEEXAMPLE: {
          if("layout/main_item_make_describe_example_0".equals(tag)) {
            return new MakeDescribeExampleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_make_describe_example is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMMAKEDESCRIPTIONIMAGE: {
          if("layout/main_item_make_description_image_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_make_description_image is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMMAKERESOLUTION: {
          if("layout/main_item_make_resolution_0".equals(tag)) {
            return new SizeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_make_resolution is invalid. Received: " + tag);
        }
        // main_item_mine_pic maps to TaskItemBinding, and main_item_ratio_iamge below keeps its
        // layout name exactly as spelled in both the tag literal and the error message.
        case  LAYOUT_MAINITEMMINEPIC: {
          if("layout/main_item_mine_pic_0".equals(tag)) {
            return new TaskItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_mine_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMRATIOIAMGE: {
          if("layout/main_item_ratio_iamge_0".equals(tag)) {
            return new VipRatioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_ratio_iamge is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMSELECTKEYWORDS: {
          if("layout/main_item_select_key_words_0".equals(tag)) {
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_select_key_words is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMSELECTKEYWORDS2: {
          if("layout/main_item_select_key_words2_0".equals(tag)) {
            return new ItemTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_select_key_words2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMSELECTMODEL: {
          if("layout/main_item_select_model_0".equals(tag)) {
            return new AisleModelItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_select_model is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMSELECTSIZE: {
          if("layout/main_item_select_size_0".equals(tag)) {
            // main_item_select_size uses ImageTextBinding, and main_item_select_vip uses
            // VipItemBindingImpl. The class names do not follow the layout names.
            return new ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_select_size is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMSELECTTYPE: {
          if("layout/main_item_select_type_0".equals(tag)) {
            return new WallpaperItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_select_type is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMSELECTVIP: {
          if("layout/main_item_select_vip_0".equals(tag)) {
            return new VipItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_select_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYMINE: {
          if("layout/main_activity_mine_0".equals(tag)) {
            return new ActivityMineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_mine is invalid. Received: " + tag);
        }
        // The last case covers number 52. Every local number from 1 to 52 has exactly one case in
        // this switch, matching the 52 put calls.
        case  LAYOUT_MAINACTIVITYSELECTTYPE: {
          if("layout/main_activity_select_type_0".equals(tag)) {
            return new SelectTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_select_type is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a registered number
    // has no case. A null result means this mapper produced no binding for that id; it is never
    // returned for a known layout with a correct tag.
    return null;
  }

  /**
   * Multi-view form of getDataBinder, taking an array of root views. A null or empty array returns
   * null at once. For a registered layout id only views[0] is checked, and a missing tag throws.
   * Every other path, including a registered layout with a correct tag, returns null, because no
   * case here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing length before the lookup keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException on an empty array; the null test comes first so that length
    // is never read on a null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and the remaining views are not examined. A null element
      // at index 0 would throw NullPointerException at this call.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The tag value is not compared with anything in this method, so a tagged first view and an
    // unknown layout id both end here with null.
    return null;
  }

  /**
   * Looks up the name of a BR variable id in InnerBrLookup. SparseArray.get returns null for an id
   * that was not put, so an unknown id gives null rather than an exception. For example,
   * BR.viewModel returns "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Keeping the table in a nested class defers building it until convertBrIdToString first reads
   * sKeys, because Java initializes a class on first use of one of its static fields.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 6 matches the six put calls below. Keys are the int ids from BR and
     * values are the variable names as strings.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(6);

    static {
      // If two BR fields held the same value, the later put would replace the earlier name, so the
      // table relies on these six ids being distinct.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.actionViewModel, "actionViewModel");
      sKeys.put(BR.jobBean, "jobBean");
      sKeys.put(BR.mineViewModel, "mineViewModel");
      sKeys.put(BR.settingViewModel, "settingViewModel");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag string into its R.layout id. Both a
   * null tag and an unknown tag return 0, so 0 is the only not-found value. For example,
   * "layout/main_dialog_vip_0" returns R.layout.main_dialog_vip, which getDataBinder then maps to
   * 28.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns before the map is touched, so it does not trigger initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and the map holds no null values, so null here
    // means only that the tag is unknown.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional has type int. tmpVal is unboxed only on the non-null branch, so a missing
    // key yields 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Like InnerBrLookup, this nested class fills its map on first access, which happens on the
   * first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 52 is the number of entries put below. It should track the constant count in the outer
     * class.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // Keys are the exact tag strings that getDataBinder compares against, and values are
      // resource ids. Each line therefore pairs with one put in INTERNAL_LAYOUT_ID_LOOKUP through
      // the same R.layout id. A duplicate key would silently keep only the last value put.
      sKeys.put("layout/main_activity_3d_avatar_pay_0", R.layout.main_activity_3d_avatar_pay);
      sKeys.put("layout/main_activity_advice_0", R.layout.main_activity_advice);
      sKeys.put("layout/main_activity_ai_avatar_info_0", R.layout.main_activity_ai_avatar_info);
      sKeys.put("layout/main_activity_ai_avatar_product_thumbs_0", R.layout.main_activity_ai_avatar_product_thumbs);
      sKeys.put("layout/main_activity_ai_avatar_wait_0", R.layout.main_activity_ai_avatar_wait);
      sKeys.put("layout/main_activity_big_preview_0", R.layout.main_activity_big_preview);
      sKeys.put("layout/main_activity_del_account_0", R.layout.main_activity_del_account);
      sKeys.put("layout/main_activity_home2_0", R.layout.main_activity_home2);
      sKeys.put("layout/main_activity_preview_0", R.layout.main_activity_preview);
      sKeys.put("layout/main_activity_preview_detail_0", R.layout.main_activity_preview_detail);
      sKeys.put("layout/main_activity_setting_0", R.layout.main_activity_setting);
      sKeys.put("layout/main_activity_settings_0", R.layout.main_activity_settings);
      sKeys.put("layout/main_activity_simple_image_preview_0", R.layout.main_activity_simple_image_preview);
      sKeys.put("layout/main_activity_splash_0", R.layout.main_activity_splash);
      sKeys.put("layout/main_activity_wait_0", R.layout.main_activity_wait);
      sKeys.put("layout/main_activity_web_0", R.layout.main_activity_web);
      sKeys.put("layout/main_dialog_3d_avatar_0", R.layout.main_dialog_3d_avatar);
      sKeys.put("layout/main_dialog_3d_avatar_example_0", R.layout.main_dialog_3d_avatar_example);
      sKeys.put("layout/main_dialog_3d_avatar_introduce_0", R.layout.main_dialog_3d_avatar_introduce);
      sKeys.put("layout/main_dialog_3d_avatar_select_type_0", R.layout.main_dialog_3d_avatar_select_type);
      sKeys.put("layout/main_dialog_fast_0", R.layout.main_dialog_fast);
      sKeys.put("layout/main_dialog_history_more_0", R.layout.main_dialog_history_more);
      sKeys.put("layout/main_dialog_mat_launch_0", R.layout.main_dialog_mat_launch);
      sKeys.put("layout/main_dialog_score_0", R.layout.main_dialog_score);
      sKeys.put("layout/main_dialog_share_0", R.layout.main_dialog_share);
      sKeys.put("layout/main_dialog_single_0", R.layout.main_dialog_single);
      sKeys.put("layout/main_dialog_start_task_0", R.layout.main_dialog_start_task);
      sKeys.put("layout/main_dialog_vip_0", R.layout.main_dialog_vip);
      sKeys.put("layout/main_fragment_3d_avatar_0", R.layout.main_fragment_3d_avatar);
      // The history list entry is in name order here, as it is in the other two lists. Its
      // resource id leads to number 50 through the outer table.
      sKeys.put("layout/main_fragment_history_list_0", R.layout.main_fragment_history_list);
      sKeys.put("layout/main_fragment_home_0", R.layout.main_fragment_home);
      sKeys.put("layout/main_fragment_make_0", R.layout.main_fragment_make);
      sKeys.put("layout/main_fragment_mat2_index_0", R.layout.main_fragment_mat2_index);
      sKeys.put("layout/main_fragment_me_0", R.layout.main_fragment_me);
      sKeys.put("layout/main_fragment_product_history_0", R.layout.main_fragment_product_history);
      sKeys.put("layout/main_fragment_setting_0", R.layout.main_fragment_setting);
      sKeys.put("layout/main_item_ai_avatar_price_combo_0", R.layout.main_item_ai_avatar_price_combo);
      sKeys.put("layout/main_item_ai_avatar_product_0", R.layout.main_item_ai_avatar_product);
      sKeys.put("layout/main_item_detail_pic_0", R.layout.main_item_detail_pic);
      sKeys.put("layout/main_item_make_describe_example_0", R.layout.main_item_make_describe_example);
      sKeys.put("layout/main_item_make_description_image_0", R.layout.main_item_make_description_image);
      sKeys.put("layout/main_item_make_resolution_0", R.layout.main_item_make_resolution);
      sKeys.put("layout/main_item_mine_pic_0", R.layout.main_item_mine_pic);
      sKeys.put("layout/main_item_ratio_iamge_0", R.layout.main_item_ratio_iamge);
      sKeys.put("layout/main_item_select_key_words_0", R.layout.main_item_select_key_words);
      sKeys.put("layout/main_item_select_key_words2_0", R.layout.main_item_select_key_words2);
      sKeys.put("layout/main_item_select_model_0", R.layout.main_item_select_model);
      sKeys.put("layout/main_item_select_size_0", R.layout.main_item_select_size);
      sKeys.put("layout/main_item_select_type_0", R.layout.main_item_select_type);
      sKeys.put("layout/main_item_select_vip_0", R.layout.main_item_select_vip);
      // The last two entries correspond to the layouts numbered 51 and 52, and complete the 52
      // tags that mirror the 52 switch cases.
      sKeys.put("layout/main_activity_mine_0", R.layout.main_activity_mine);
      sKeys.put("layout/main_activity_select_type_0", R.layout.main_activity_select_type);
    }
  }
}
