/*
 * Retrofit converter factory that returns null for response bodies whose declared length is zero.
 * It hands every other body to the next converter in the Retrofit chain.
 */
package com.dalrera.android.sport.cms.util;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Skips this factory and takes the next matching one, so this factory must be registered
        // ahead of the converter it wraps.
        Converter delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(@NonNull ResponseBody body) throws IOException {
                // OkHttp reports -1 when the length is unknown, so only a body declared empty
                // yields null; an unknown length still goes to the delegate.
                if (body.contentLength() == 0) return null;
                return delegate.convert(body);
            }
        };
    }
}
