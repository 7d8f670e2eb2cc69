package com.dalrera.android.services.common.api.repository;

import annotations.NotNull;

import java.util.Map;

/**
 * Allows manual configuration setting to the parameters repository.
 */
public interface ConfigSetter {

    /**
     * Sets the configuration parameters.
     *
     * @param configuration A configuration map containing the config parameters as key/string value.
     */
    void setConfig(@NotNull Map<String, String> configuration);

}
