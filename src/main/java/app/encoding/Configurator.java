/*
 * Defines one callback that receives an encoder registry of any concrete type, on which it
 * registers encoders.
 */
package app.encoding;

import androidx.annotation.NonNull;

public interface Configurator {

    void configure(@NonNull EncoderRegistry<?> encoder);

}
