/*
 * Bundles a list of image path strings with a separate list of Android Uris.
 */
package com.brareto.wallpaper.main.bean

import android.net.Uri
import java.util.ArrayList

data class ImageResource(
    val pathList: ArrayList<String>,
    val uriList: ArrayList<Uri>
)
