/*
 * Holds a list of version numbers and reads it from a stream; h() passes the fixed 1.0.7 instance
 * below to the inherited f.
 */
package app.metadata.builtins

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class BuiltInsBinaryVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    override fun h(): Boolean = f(h)

    companion object {
        @JvmField
        val i = BuiltInsBinaryVersion()

        @JvmField
        val h = BuiltInsBinaryVersion(1, 0, 7)

        // Reads a count followed by that many version numbers.
        fun a(stream: InputStream): BuiltInsBinaryVersion {
            val data = DataInputStream(stream)
            // A count of zero or less makes the range empty, so no numbers follow; counts and
            // numbers are read as big-endian ints.
            return BuiltInsBinaryVersion(*(1..data.readInt()).map { data.readInt() }.toIntArray())
        }
    }
}
