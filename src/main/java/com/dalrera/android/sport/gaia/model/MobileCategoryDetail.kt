/*
 * Holds a category's text fields, images, sub-categories and products, and parcels them as three
 * strings followed by three count-prefixed lists. The getters pick images by type, and
 * createFromParcel must read in exactly the order writeToParcel writes.
 */
package com.dalrera.android.sport.gaia.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class MobileCategoryDetail(
    var id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val imageList: List<GaiaSportImage> = emptyList(),
    val subCategoryList: List<MobileCategoryTile> = emptyList(),
    val productList: List<MobileTile> = emptyList()
) : Parcelable {

    /**
     * Each image getter returns the first image in list order whose type matches, compared
     * ignoring case, or null if none does.
     */
    fun getThumbnailImage(): GaiaSportImage? {
        return imageList.find { it.type.equals("thumbnail", ignoreCase = true) }
    }

    fun getPortraitSmallImage(): GaiaSportImage? {
        return imageList.find { it.type.equals("jaq3p4m", ignoreCase = true) }
    }

    fun getPortraitImage(): GaiaSportImage? {
        // With two accepted types, the earliest matching image in the list wins, whichever of the
        // two types it has, so neither name is preferred.
        return imageList.find { it.type.equals("portrait", ignoreCase = true) || it.type.equals("jaq3p4h", ignoreCase = true) }
    }

    fun getLandscapeSmallImage(): GaiaSportImage? {
        // This follows the same first-match rule as the portrait getter across both accepted
        // types.
        return imageList.find { it.type.equals("landpicture", ignoreCase = true) || it.type.equals("jaqcu16x9", ignoreCase = true) }
    }

    fun getLandscapeImage(): GaiaSportImage? {
        return imageList.find { it.type.equals("landscape", ignoreCase = true) || it.type.equals("jaqcu16x9h", ignoreCase = true) }
    }

    fun getBackgroundImage(): GaiaSportImage? {
        return imageList.find { it.type.equals("background", ignoreCase = true) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // An empty list still writes a count of 0, so the reader consumes the count and adds
        // nothing.
        parcel.writeInt(imageList.size)
        imageList.forEach { image ->
            image.writeToParcel(parcel, flags)
        }
        // The sub-categories start only after every image's data, so each image must read back
        // exactly what it wrote for this count to be found.
        parcel.writeInt(subCategoryList.size)
        subCategoryList.forEach { subCategory ->
            subCategory.writeToParcel(parcel, flags)
        }
        parcel.writeInt(productList.size)
        productList.forEach { product ->
            product.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MobileCategoryDetail> {
        /**
         * The arguments mirror writeToParcel: id, name and description, then images,
         * sub-categories and products, each preceded by its count.
         */
        override fun createFromParcel(parcel: Parcel): MobileCategoryDetail = MobileCategoryDetail(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            mutableListOf<GaiaSportImage>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(parcelableCreator<GaiaSportImage>().createFromParcel(parcel))
                }
            },
            mutableListOf<MobileCategoryTile>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(MobileCategoryTile.CREATOR.createFromParcel(parcel))
                }
            },
            mutableListOf<MobileTile>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(MobileTile.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int): Array<MobileCategoryDetail?> = arrayOfNulls(size)
    }
}
