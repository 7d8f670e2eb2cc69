package com.dalrera.android.tv.v2.model

/**
 * Holder of the media stream classes' loader: parcelled [DrmMediaStream] lists are read with it.
 */
object MediaStreamHelper
