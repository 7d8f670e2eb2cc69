/*
 * Rebuilds the stored tutorial rows from the light-mode and night-mode image lists, then records a
 * successful tutorial fetch. All existing tutorials are deleted first. Both lists are then mapped
 * with the same language, major.minor version string and resolved size, and each is inserted
 * separately with its own isDark flag. Finally, a CdnWsResult row marks the tutorial service as
 * successful, with the current time and version.
 */
package com.dalrera.android.services.core.sfr.dataservice.impl

import com.dalrera.android.services.common.api.data.Version
import com.dalrera.android.services.core.sfr.database.CdnDatabase
import com.dalrera.android.services.core.sfr.helper.LanguageHelper
import com.dalrera.android.services.core.sfr.ws.model.CdnWsResult
import com.dalrera.android.services.core.sfr.ws.model.TutorialDataWsModel
import com.dalrera.android.services.core.sfr.ws.model.TutorialSetDataWsModel

internal fun tutorialSaveCoroutine(
    db: CdnDatabase,
    version: Version,
    imagesLightMode: List<TutorialDataWsModel>,
    imagesNightMode: List<TutorialDataWsModel>,
    language: String,
    repository: CdnRepository,
    setData: TutorialSetDataWsModel?
) {
    val dao = db.tutorialDao()
    dao.deleteAllTutorials()

    val context = repository.getApplicationSettings().context
    val versionStr = version.toMajorMinorString()
    // The size comes from the set data when it is present. A null setData passes null to the
    // resolver.
    val resolvedSize = LanguageHelper.resolveSize(context, setData?.size)

    val lightEntities = imagesLightMode.map {
        TutorialEntityMapper.toTutorialEntity(
            item = it,
            language = language,
            version = versionStr,
            size = resolvedSize,
            isNightMode = false
        )
    }
    // An empty list skips its insert call, so if both lists are empty the table stays cleared.
    if (lightEntities.isNotEmpty()) {
        dao.insertTutorials(lightEntities)
    }

    val nightEntities = imagesNightMode.map {
        TutorialEntityMapper.toTutorialEntity(
            item = it,
            language = language,
            version = versionStr,
            size = resolvedSize,
            isNightMode = true
        )
    }
    if (nightEntities.isNotEmpty()) {
        dao.insertTutorials(nightEntities)
    }

    // This result row is written only after the tutorial inserts and uses the same major.minor
    // version string as the entities.
    db.cdnWsResultDao().insertCdnResult(
        CdnWsResult(
            service = "tutorial",
            isSuccessful = true,
            localTs = System.currentTimeMillis(),
            version = version.toMajorMinorString()
        )
    )
}
