/*
 * Returns a "file_cache" folder under the app's external cache directory, creating it first when
 * absent, so callers can copy media into it.
 */
package com.brareto.selectmedia;

import com.brareto.architecture.base.AppContext;
import com.brareto.utils_standard.util.FileUtils;

import java.io.File;

public class CacheFiles {

    //获取通用的文件缓存文件夹,参考路径为:/sdcard/Android/data/<packagename>/cache/file_cache/
    public static File getFileCacheDir() {
        final File dir = new File(AppContext.getContext().getExternalCacheDir(), "file_cache");
        FileUtils.createOrExistsDir(dir);
        return dir;
    }

}
