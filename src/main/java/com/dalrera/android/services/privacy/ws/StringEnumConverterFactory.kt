package com.dalrera.android.services.privacy.ws

import com.google.gson.annotations.SerializedName
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Writes enum values in request parameters as their [SerializedName] value, or their name when
 * they have none. Other types are left to the next factory.
 */
internal class StringEnumConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        if (type !is Class<*> || !type.isEnum) return null
        return Converter<Enum<*>, String> { value ->
            type.getField(value.name).getAnnotation(SerializedName::class.java)?.value ?: value.name
        }
    }
}
