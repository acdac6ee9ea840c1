package com.brareto.provider.center.kv

/**
 * 获取一个boolean类型的数据需要存储的字段。
 *
 * - [KVProvider.getBooleanValue]
 * - [KVProvider.setBooleanValue]
 */
fun KVOwner.kvBoolean(defValue: Boolean) = LambdaDelegate(
    KVProvider::getBooleanValue, KVProvider::setBooleanValue, defValue
)
