package com.welvelia.android.sfrsport.utils

import org.slf4j.LoggerFactory

/**
 * Log of the background jobs' steps.
 */
object JobLog {

    private val logger = LoggerFactory.getLogger(JobLog::class.java)

    @JvmStatic
    fun d(tag: String, job: String, step: String) {
        logger.debug("{}: {} {}", tag, job, step)
    }
}
