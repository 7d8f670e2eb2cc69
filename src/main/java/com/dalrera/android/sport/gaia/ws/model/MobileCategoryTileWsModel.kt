package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a tile still decodes when the payload omits any
 * key; callers must handle missing values.
 */
@Serializable
internal data class MobileCategoryTileWsModel(
    /* name of category tile
    */
    var name: String? = null,

    /* type of preview for category tile (i.e.: article or categoryTile)
    */
    var previewType: String? = null,

    /** id (slug) of category tile
     */
    var previewId: String? = null,

    /** type of data to load on click (i.e.: category with subcategories or live list)
     */
    var actionType: String? = null,

    /** id of data to load on click (i.e.: id of category with subcategories or live list)
     */
    var actionId: String? = null,

    /** Date of modification of the category tile
     */
    var lastModified: Long? = null
)
