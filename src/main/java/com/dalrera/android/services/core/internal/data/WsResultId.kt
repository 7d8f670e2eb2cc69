package com.dalrera.android.services.core.internal.data

/**
 * Enum class that describes all the services
 * @value: The Id of the service
 */
enum class WsResultId(val value: Int) {
    /**
     * Each service has a fixed numeric id in value; keep ids unique when adding services.
     */
    INIT_APP(0),
    UPDATE_APP(1),
    REPORT_USAGE(2),
    GET_APP(3),
    REALTIME_REPORT_USAGE(4)
}
