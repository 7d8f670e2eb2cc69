package com.dalrera.android.services.core.sfr.dataservice.impl

import com.dalrera.android.services.core.sfr.ws.model.TutorialDataWsModel
import tutorial.TutorialEntity

/**
 * Order, image and type come from the web model. Language, version, size and the night flag come
 * from the caller and are shared by a whole batch.
 */
object TutorialEntityMapper {

    fun toTutorialEntity(
        item: TutorialDataWsModel,
        language: String,
        version: String,
        size: String,
        isNightMode: Boolean
    ): TutorialEntity {
        return TutorialEntity(
            order = item.order,
            src = item.image,
            tutorialType = item.tutorialType,
            language = language,
            version = version,
            size = size,
            isNightMode = isNightMode
        )
    }
}
