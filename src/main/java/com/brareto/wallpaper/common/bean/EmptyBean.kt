/*
 * A class with no fields, usable as a type argument where a payload carries nothing.
 */
package com.brareto.wallpaper.common.bean

class EmptyBean
