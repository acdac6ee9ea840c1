/*
 * Gson type token for parsing a JSON array into an ArrayList of SizeBean.
 */
package com.brareto.wallpaper.main.vm

import com.google.gson.reflect.TypeToken
import com.brareto.wallpaper.main.bean.SizeBean

class SizeListTypeToken : TypeToken<ArrayList<SizeBean>>() {
}
