package com.brareto.wallpaper.account;

<<<<<<< HEAD
/** The ids of the variables and bindable properties that the account module's bindings name. */
public class BR {
    public static final int _all = 0;

    public static final int productBean = 1;

    public static final int self = 2;

    public static final int viewModel = 3;
=======
public class BR {
  public static final int _all = 0;

  public static final int productBean = 1;

  public static final int viewModel = 2;
>>>>>>> bind
}
