package app.cdn

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

// Allows an empty body in an API response: a body of length 0 is converted to null.
internal class EmptyBodyConverterFactory : Converter.Factory() {
    /**
     * The delegate is the next converter after this one, so this factory must be added before the
     * real body converter.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, Any?>? {
        val delegate = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
        return Converter { body ->
            if (body.contentLength() == 0L) {
                null
            } else delegate.convert(body)
        }
    }
}
