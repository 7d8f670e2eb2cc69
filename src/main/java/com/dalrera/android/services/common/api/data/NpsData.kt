package com.dalrera.android.services.common.api.data

/**
 * NPS poll data published to the NPS screens.
 */
class NpsData
