/*
 * Holds one optional SpliceInfoSection, null until assigned.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

data class Signal(var spliceInfoSection: SpliceInfoSection? = null)
