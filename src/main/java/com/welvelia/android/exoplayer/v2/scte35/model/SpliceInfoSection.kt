package com.welvelia.android.exoplayer.v2.scte35.model

/**
 * splice_info_section of the SCTE-35 specification.
 */
data class SpliceInfoSection (
    var tableId: Int? = null,
    var sectionSyntaxIndicator: Boolean? = null,
    var privateIndicator: Boolean? = null,
    var sapType: Int? = null,
    var sectionLength: Int? = null,
    var protocolVersion: Int? = null,
    var encryptedPacket: Boolean? = null,
    var encryptionAlgorithm: Int? = null,
    var ptsAdjustment: Long = 0,
    var cwIndex: Int? = null,
    var tier: Int? = null,
    var spliceCommandLength : Int = 0,
    var spliceCommandType: Int? = null,
    var timeSignal: TimeSignal? = null,
    var spliceInsert: SpliceInsert? = null,
    var descriptorLoopLength: Int = 0,
    var spliceDescriptors : List<SpliceDescriptor> = mutableListOf(),
    var alignmentStuffing : Int? = null,
    var eCRC32: Long? = null,
    var cRC32: Long? = null,
    var scte35Point : Long? = null
)
