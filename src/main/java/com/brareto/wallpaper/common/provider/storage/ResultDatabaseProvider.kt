/*
 * Declares suspend storage operations over PicResultBean records: batch save, remove and update
 * through varargs, a nullable lookup by taskId, and paged listing. Its defaults of limit
 * Int.MAX_VALUE and offset 0 request every record.
 */
package com.brareto.wallpaper.common.provider.storage

import android.content.Context
import androidx.annotation.Keep
import com.brareto.architecture.provider.BaseProvider

@Keep
interface ResultDatabaseProvider : BaseProvider {

    override fun init(context: Context) {
        super.init(context)
    }

    suspend fun saveResult(vararg result: PicResultBean)

    suspend fun removeResult(vararg result: PicResultBean)

    suspend fun updateResult(vararg result: PicResultBean)

    suspend fun findResult(taskId: String) : PicResultBean?

    suspend fun findAllResult(limit: Int = Int.MAX_VALUE, offset: Int = 0): List<PicResultBean>
}
