/*
 * Two shared int constants that other code can refer to by name.
 */
package com.brareto.wallpaper.common;

public class CommonConstants {

    public static final int FIRST = 0;
    public static final int SECOND = 2;

}
