/*
 * Gson type token for parsing a JSON array into an ArrayList of ModelBean.
 */
package com.brareto.wallpaper.main.vm

import com.google.gson.reflect.TypeToken
import com.brareto.wallpaper.main.bean.ModelBean

class ModelListTypeToken : TypeToken<ArrayList<ModelBean>>() {
}
