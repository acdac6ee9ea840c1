package com.brareto.wallpaper.common;

<<<<<<< HEAD
/** The ids of the variables that the common module's bindings name. */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
=======
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
>>>>>>> bind
}
