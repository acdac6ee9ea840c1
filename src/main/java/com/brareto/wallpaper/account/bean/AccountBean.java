/*
 * Empty account bean with no fields or methods.
 */
package com.brareto.wallpaper.account.bean;

public class AccountBean {
}
