package com.dalrera.android.services.core.sfr.dataservice

import com.dalrera.android.services.core.sfr.model.Application
import kotlinx.coroutines.flow.Flow

/**
 * Cross-referenced applications and more-info documents from the core CDN
 */
interface DataService {

    /**
     * Stored cross-referenced applications, in display order; emits again when they change
     */
    fun getApplications(): Flow<List<Application>>

    /**
     * URL of the more-info document of a type (e.g. "cgu", "licenses") for a device ("mobile",
     * "tv"), or null when none fits the application version and language
     */
    suspend fun getDocument(device: String, type: String): String?
}
