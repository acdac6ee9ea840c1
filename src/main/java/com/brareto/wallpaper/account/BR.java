/*
 * Ids of this module's data-binding variables, compared in setVariable.
 */
package com.brareto.wallpaper.account;

public class BR {
  public static final int _all = 0;

  public static final int productBean = 1;

  public static final int viewModel = 2;
}
