/*
 * Binding variable ids that setVariable matches and DataBinderMapperImpl names.
 */
package com.brareto.wallpaper.pay;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
