package com.dalrera.android.sport.gaia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Store data of a faq item
 * @param answer the answer of a question
 * @param question the question
 */
@Parcelize
data class FaqItem (
    val question: String?,
    val answer: String?
): Parcelable
