package com.brareto.wallpaper.pay.vm

/** The ways the payment sheet can pay. */
enum class PaymentType {
    AliPay,
    WeChatPay
}
