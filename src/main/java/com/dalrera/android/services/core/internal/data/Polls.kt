/*
 * Value pair of integer poll fields, embedded into the stored init app response.
 */
package com.dalrera.android.services.core.internal.data

data class Polls (val nps: Int, val redirectToStore: Int)
