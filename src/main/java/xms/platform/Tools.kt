package xms.platform

import org.slf4j.LoggerFactory
import java.util.Locale

internal class Tools {

    companion object {
        private val logger = LoggerFactory.getLogger(Tools::class.java)

        /**
         * Parse a app name and try to make it more friendly for humans.
         *
         * '/', ' ' and '\'' are treated as separators; every segment longer than one
         * character is capitalized and the segments are joined without separator.
         */
        internal fun toCapitalizedName(input: String?): String {

            if (input == null) {
                return ""
            }

            try {

                // For example, "my app/o'neil" becomes "my_app_o_neil" and then "MyAppNeil". The
                // one-letter "o" is dropped.
                val parsedResult = input
                    .replace("/", "_")
                    .replace(" ", "_")
                    .replace("'", "_")
                    .split("_")
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                val result = StringBuilder()

                parsedResult.forEach { segment ->
                    if (segment.length > 1) {
                        val transformedSegment =
                            segment[0].uppercase(Locale.ROOT) + segment.subSequence(
                                1,
                                segment.length
                            ).toString().lowercase()
                        result.append(transformedSegment)
                    }
                }
                return result.toString()
            } catch (t: Exception) {
                // On any failure the raw input is returned unchanged.
                return input
            }
        }
    }
}
