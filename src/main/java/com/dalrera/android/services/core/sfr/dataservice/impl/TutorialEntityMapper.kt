/*
 * Maps one tutorial web-service item to a database entity. Order, image and type come from the
 * item, while language, version, size and the night-mode flag come from the caller.
 */
package com.dalrera.android.services.core.sfr.dataservice.impl

import com.dalrera.android.services.core.sfr.ws.model.TutorialDataWsModel
import tutorial.TutorialEntity

object TutorialEntityMapper {

    fun toTutorialEntity(
        item: TutorialDataWsModel,
        language: String,
        version: String,
        size: String,
        isNightMode: Boolean
    ): TutorialEntity {
        return TutorialEntity(
            displayOrder = item.order,
            image = item.image,
            type = item.getTutorialType(),
            language = language,
            version = version,
            size = size,
            isDark = isNightMode
        )
    }
}
