/*
 * Tags CustomDataEntity rows and forms part of their composite primary key.
 */
package com.dalrera.android.services.core.internal.data.db

enum class CustomDataType {
    CUSTOM_DATA_STRING,
    CUSTOM_DATA_DOUBLE,
    CUSTOM_DATA_UNKNOWN;
}
