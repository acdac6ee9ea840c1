/*
 * Adds one entry to the given map: the WeChatEntryProvider interface's full class name as key and
 * WeChatEntryProviderImpl's full class name as value.
 */
package com.brareto.provider.generate

import com.brareto.architecture.provider.ProviderRegister
import java.util.HashMap

class ProviderRegister_module_wechat_entry : ProviderRegister {
    override fun register(map: HashMap<String, String?>) {
        map["com.brareto.wallpaper.common.provider.wechat_entry.WeChatEntryProvider"] = "com.brareto.wallpaper.wechat_entry.WeChatEntryProviderImpl"
    }
}
