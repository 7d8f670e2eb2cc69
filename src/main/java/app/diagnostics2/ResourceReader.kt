/*
 * Reads text from a stream or a classpath resource into one string, one line at a time.
 */
package app.diagnostics2

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object ResourceReader {

    @Throws(Exception::class)
    fun readStream(inputStream: InputStream?): String {
        val reader = BufferedReader(InputStreamReader(inputStream))
        val builder = StringBuilder()
        var nextLine: String?

        do {
            nextLine = reader.readLine()
            if (nextLine != null) {
                builder.append(nextLine)
                // readLine strips terminators, so each line gets a single \n back; this turns CRLF
                // into LF and ends non-empty text with a newline.
                builder.append("\n")
            }
        } while (nextLine != null)

        reader.close()
        return builder.toString()
    }

    @Throws(Exception::class)
    fun readResource(name: String?): String {
        var inputStream: InputStream? = null
        val loader = ResourceReader::class.java.classLoader
        // A missing resource gives a null stream, which readStream cannot wrap, so the call
        // throws.
        inputStream = loader?.getResourceAsStream(name)

        return inputStream.use { readStream(it) }
    }
}
