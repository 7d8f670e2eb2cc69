/*
 * Reports sent messages and errors as non-null strings, and passes showOptions a string resource
 * ID and an array resource ID.
 */
package callbacks;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public interface MediaCallbacks {

    void onMessageSent(@NonNull String messageType, @NonNull String selectedMedia, @NonNull String selectedDevice);

    void onError(@NonNull String errorMessage);

    void showOptions(@StringRes int title, @ArrayRes int optionsRes);
}
