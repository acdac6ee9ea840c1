package com.brareto.wallpaper.common.provider.pay

/** A product of the backend's pay item list. */
data class ProductListBean(
    val productId: String? = "",
    val title: String? = "",
    val desc: String? = "",
    val price: Double? = 0.0,
    val currency: String? = ""
)
