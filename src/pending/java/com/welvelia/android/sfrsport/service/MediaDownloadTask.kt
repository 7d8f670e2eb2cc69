/*
 * Runs one licence renewal for a replay media item on whatever executor it is given, passing the
 * media's current licence to the licence manager.
 */
package com.welvelia.android.sfrsport.service

import com.dalrera.android.tv.v2.model.ReplayMedia
import com.dalrera.android.tv.v2.model.licence.LicenceException
import com.dalrera.android.tv.v2.model.licence.LicenceManager

/**
 * Runnable which renew a licence.
 */
internal class MediaDownloadTask(private val licenceManager: LicenceManager, private val media: ReplayMedia) : Runnable {

    override fun run() {
        try {
            // A LicenceException ends the task quietly; any other exception still propagates.
            licenceManager.renewLicence(media, media.licence())
        } catch (exception: LicenceException) {
            // licence renewal failures are ignored
        }
    }
}
