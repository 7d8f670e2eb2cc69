/*
 * Replaces the stored more-info rows with the given entities by deleting all existing rows first,
 * so an empty list leaves the table empty.
 */
package com.dalrera.android.services.core.sfr.dataservice.impl

import com.dalrera.android.services.core.sfr.database.CdnDatabase
import com.dalrera.android.services.core.sfr.database.MoreInfoDataEntity

internal suspend fun moreInfoSaveCoroutine(
    db: CdnDatabase,
    entities: List<MoreInfoDataEntity>
) {
    db.moreInfoDao().deleteAllMoreInfo()
    db.moreInfoDao().insertMoreInfo(entities)
}
