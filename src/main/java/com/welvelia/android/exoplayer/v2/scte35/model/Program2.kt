package com.welvelia.android.exoplayer.v2.scte35.model

/**
 * Helper to represent a Program in the SpliceInfoSection
 */
data class Program2 (var spliceTime: SpliceTime? = null) {
    /**
     * Logs as "Program", not "Program2".
     */
    override fun toString() ="Program(spliceTime=$spliceTime)"
}
