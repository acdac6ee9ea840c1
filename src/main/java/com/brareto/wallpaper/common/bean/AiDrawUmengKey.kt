/*
 * Event name constants for analytics reporting, covering login, picture enter and save, purchase
 * stages and generation start.
 */
package com.brareto.wallpaper.common.bean

object AiDrawUmengKey {
    // 登录
    const val UserLogin = "User_login"

    const val PicEnter = "Pic_enter"

    const val PicSave = "Pic_save"

    const val PurchaseEnter = "Purchase_Enter"

    const val PurchaseStart = "Purchase_Start"

    // 支付成功
    const val PurchaseSuccess = "Purchase_Success"

    // 生成开始
    const val GenerateStart = "generate_start"
}
