/*
 * Holds the two string keys that switch diagnostic and tag reporting on or off, in a class with a
 * single shared instance.
 */
package com.dalrera.android.services.core.util;

import org.jetbrains.annotations.NotNull;

public final class SunReportKeys {
    @NotNull
    public static final String DIAG_REPORT_KEY = "enableSunDiagReport";

    @NotNull
    public static final SunReportKeys INSTANCE = new SunReportKeys();
    @NotNull
    public static final String TAG_REPORT_KEY = "enableSunTagReport";

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private SunReportKeys() {
    }
}
