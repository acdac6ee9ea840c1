package com.brareto.wallpaper.main.bean

/**
 * {"data":{"token": "xxxxxxxx",
 *           "workId": "1234",
 *           "waitTime": 432156}
 *           "message": "提交成功！",
 * }
 */
class ResponseUpscaleAiTask {
    /**
     * These defaults stay when the response omits a field: zero wait, empty strings.
     */
    var waitTime = 0L
    var token = ""
    var workId = ""
    var message = ""
}
