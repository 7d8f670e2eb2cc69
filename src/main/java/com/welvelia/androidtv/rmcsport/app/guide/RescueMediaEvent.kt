package com.welvelia.androidtv.rmcsport.app.guide

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snap helper of a guide row: a fling ends with a program aligned on the row's start.
 */
class RescueMediaEvent : LinearSnapHelper() {

    /**
     * Scroll distance (x, y) that brings the point at [progress] percent of [targetView]'s width to
     * the start of the row; null without a layout manager.
     */
    fun calculateDistanceToProgress(layoutManager: RecyclerView.LayoutManager?, targetView: View, progress: Int): IntArray? {
        if (layoutManager == null) return null
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        val point = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) * progress / 100
        return intArrayOf(point - helper.startAfterPadding, 0)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        return calculateDistanceToProgress(layoutManager, targetView, 0)
    }
}
