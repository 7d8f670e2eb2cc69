package com.dalrera.android.services.core.sfr.dataservice

/**
 * Issue reports of the application
 */
interface CoreSfrDataService {

    /**
     * Details a host adds to an issue report
     */
    interface ImprovementData {
        val infos: Map<String, String>?
    }

    fun sendIssueReport(improvementData: ImprovementData?, message: String?)
}
