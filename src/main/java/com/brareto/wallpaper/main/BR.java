/*
 * Ids of this module's data-binding variables, compared in setVariable.
 */
package com.brareto.wallpaper.main;

public class BR {
  public static final int _all = 0;

  public static final int actionViewModel = 1;

  public static final int jobBean = 2;

  public static final int mineViewModel = 3;

  public static final int settingViewModel = 4;

  public static final int viewModel = 5;
}
