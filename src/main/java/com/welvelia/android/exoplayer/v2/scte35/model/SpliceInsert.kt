/*
 * Holds the values decoded from one splice insert command. When the cancel indicator is true, the
 * decoder reads nothing further, so the nullable fields after it stay null and the nested objects
 * keep their defaults.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

data class SpliceInsert(
    var spliceEventId: Int? = null,
    var spliceEventCancelIndicator: Boolean? = null,
    var outOfNetworkIndicator: Boolean? = null,
    var programSpliceFlag: Boolean? = null,
    var spliceTime: SpliceTime = SpliceTime(),
    var durationFlag: Boolean? = null,
    var spliceImmediateFlag: Boolean? = null,
    var eventIdComplianceFlag: Boolean? = null,
    var breakDuration: BreakDuration = BreakDuration(),
    var uniqueProgramId: Int? = null,
    var availNum: Int? = null,
    var availsExpected: Int? = null
)
