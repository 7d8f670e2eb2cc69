package com.welvelia.android.exoplayer.v2.tuningmanager.ws

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converter factory for a custom Retrofit service that will handle well serialization of Enums
 * through retrofit query parameter
 */
@StabilityInferred(parameters = 0)
class SerializedNameEnumConverterFactory : Converter.Factory() {

    /**
     * @param type       - the type to convert
     * @param annotations - an array of the annotations on the declaration of the item being converted
     * @param retrofit    - Retrofit instance used to create this converter
     * @return - Converter<T, String> for converting an object to a string or null if the converter
     * could not handle the type
     */
    override fun stringConverter(
        type: Type, annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // Only enum classes are handled. Returning null lets Retrofit fall through to other
        // factories or its default string conversion.
        if (type is Class<*> && type.isEnum) {
            // Use the SerializedName value of the enum constant, or its string form
            return Converter<Enum<*>, String> { e ->
                try {
                    // Enum constants are public fields named after the constant, so
                    // getField(e.name) reaches its annotation. A constant annotated
                    // @SerializedName("x") is sent as "x".
                    e.javaClass.getField(e.name).getAnnotation(SerializedName::class.java)?.value ?: e.toString()
                } catch (ex: Exception) {
                    // Any reflection failure still yields a value, so the query parameter is never
                    // dropped.
                    e.toString()
                }
            }
        }
        return null
    }

}
