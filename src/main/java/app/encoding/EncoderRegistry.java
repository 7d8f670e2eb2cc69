/*
 * Defines a self-typed registry in which T is the implementing type. Each register call returns
 * that type, so calls chain. Object encoders and single-value encoders are registered per class.
 */
package app.encoding;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {

    @NonNull
    <U> T registerEncoder(@NonNull Class<U> clazz, @NonNull ObjectEncoder<? super U> encoder);

    @NonNull
    <U> T registerValueEncoder(@NonNull Class<U> clazz, @NonNull ValueEncoder<? super U> encoder);

}
