package app.network.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * One shared instance, so the Retrofit converter and getJson() callers parse and encode
 * identically.
 */
private val JSON = Json {
    configureJson(this)
}

/**
 * Configure the JSON builder:
 * - Ignore unknown keys (ignoreUnknownKeys = true)
 * - Don't be lenient with malformed JSON (isLenient = false)
 * - Coerce input values (coerceInputValues = true)
 * - Encode default values (encodeDefaults = true)
 * - Set class discriminator for polymorphic serialization
 */
private fun configureJson(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
    builder.isLenient = false
    // A null for a non-nullable property, or an unknown enum value, falls back to the property's
    // default instead of failing.
    builder.coerceInputValues = true
    builder.encodeDefaults = true
    // Polymorphic type names go under this key rather than the default "type", so both sides must
    // agree on it.
    builder.classDiscriminator = "classDiscriminator"
}

/**
 * Create a Retrofit converter factory with the configured JSON settings
 */
fun createConverterFactory(): Converter.Factory {
    return JSON.asConverterFactory("application/json".toMediaType())
}

/**
 * Get the configured JSON instance for custom usage
 */
fun getJson(): Json = JSON

/**
 * The same settings for callers that go through `JsonConfig.json` and `JsonConfig.createConverterFactory()`.
 */
object JsonConfig {
    val json: Json get() = JSON

    fun createConverterFactory(): Converter.Factory = JSON.asConverterFactory("application/json".toMediaType())
}
