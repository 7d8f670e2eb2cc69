package app.cdn;

import org.jetbrains.annotations.NotNull;

/**Object contenant des clés relatives a la configuration*/
public final class ConfigKeys {
    @NotNull
    public static final String MULTISESSION_VERSION_PREFIX = "multisession_v";
    @NotNull
    public static final String CDN_KEY = "cdn";

    @NotNull
    public static final ConfigKeys INSTANCE = new ConfigKeys();

    /**
     * Private constructor keeps INSTANCE the only instance; the class holds only constants.
     */
    private ConfigKeys() {
    }
}
