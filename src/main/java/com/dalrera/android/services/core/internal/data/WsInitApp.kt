/*
 * Holder for the init app response entity, whose server response and polls fields are flattened
 * into columns of the init_app_response table.
 */
package com.dalrera.android.services.core.internal.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

internal class WsInitApp {

    @Entity(tableName = "init_app_response")
    class Response constructor(
        @PrimaryKey @JvmField var id: Int = 0,
        @Embedded @JvmField var serverResponse: ServerResponse? = null,
        @Embedded @JvmField var polls: Polls? = null
    ) {
        override fun toString(): String {return ""}
    }

    @Embedded var mResponse: Response? = null

}
