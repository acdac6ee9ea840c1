/*
 * Holds three fixed int codes, 0, 3 and 7, set in a static initializer.
 */
package com.brareto.wallpaper.account;

public class AccountConstants {
    public static final int CODE_NONE;
    public static final int CODE_PENDING;
    public static final int CODE_DONE;

    static {
        CODE_NONE = 0;
        CODE_PENDING = 3;
        CODE_DONE = 7;
    }
}
