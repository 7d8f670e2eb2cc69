package com.welvelia.android.exoplayer.v2.scte35.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Provide SCTE35 segmentation_descriptor data model
 * This class is NOT thread safe so make sure you use it from a single thread
 */
@StabilityInferred(parameters = 0)
data class SegmentationDescriptor(
    var spliceDescriptorTag:Int? = null,
    var descriptorLength:Int? = null,
    var identifier:Int? = null,
    var segmentationEventId:Int? = null,
    var segmentationEventCancelIndicator:Boolean? = null,
    var segmentationEventIdComplianceIndicator:Boolean? = null,
    var outOfNetworkIndicator:Boolean? = null,
    var programSegmentationFlag:Boolean? = null,
    var componentSegmentationFlag:Boolean? = null,
    var segmentationDurationFlag:Boolean? = null,
    var deliveryNotRestricted:Boolean? = null,
    var webDeliveryAllowedFlag:Boolean? = null,
    var noRegionalBlackoutFlag:Boolean? = null,
    var archiveAllowed:Boolean? = null,
    var deviceRestrictions:Int? = null,
    /**
     * Duration in 90Khz time base
     */
    var segmentationDuration:Long = 0,
    var segmentationUPIDtype:Int? = null,
    var segmentationUPIDlength:Int = 0,
    var segmentationTypeId:Int? = null,
    var segmentNum:Int? = null,
    var segmentsExpected:Int? = null,
    var dataBase64Encoded:String? = null,
    var segmentationUpid:String? = null,
) : SpliceDescriptor()
