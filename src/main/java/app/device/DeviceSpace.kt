package app.device

/**
 * Data class representing device space
 *
 * @property usedSpaceMo Used space in Mo
 * @property totalSpaceMo Total space in Mo
 * @property percentUsedSpace Percent value of used space in total
 * @property totalDownloadSpaceMo Total space available for download in Mo
 */
data class DeviceSpace(
    val usedSpaceMo:Double = 0.0,
    val totalSpaceMo:Double = 0.0,
    val percentUsedSpace:Int = 0,
    val totalDownloadSpaceMo:Double = 0.0
)
