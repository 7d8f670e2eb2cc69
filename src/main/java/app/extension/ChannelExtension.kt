package app.extension

import com.dalrera.android.tv.live.model.Channel
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger("ChannelExtension")

/**
 * Get the colored image URL by search the image field [alt-square-colored] or [color]
 */
fun Channel.getColoredImageUrl(): String? {
    // Type matching ignores case. An "alt-square-colored" image wins over "color" wherever each
    // sits in the list. Null is returned when neither exists or imageList is empty.
    val colorImage = images.firstOrNull { image -> image.type.equals("alt-square-colored", true) }
        ?: /* If none is found use "color" type*/ images.firstOrNull { image -> image.type.equals("color", true) }

    return colorImage?.url
}

/**
 * Get the white image URL by search the image field [alt-square-white] or [grayscale]
 */
fun Channel.getWhiteImageUrl(): String? {
    // Uses the same precedence as getColoredImageUrl: "alt-square-white" first, then "grayscale",
    // otherwise null.
    val grayscaleImage = images.firstOrNull { image -> image.type.equals("alt-square-white", true) }
        ?: /* If none is found use "grayscale" type*/ images.firstOrNull { image -> image.type.equals("grayscale", true) }

    return grayscaleImage?.url
}
