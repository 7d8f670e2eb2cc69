/*
 * Reads the version header, then parses the rest with n.U only when h() is true, otherwise
 * returning null; use closes the stream either way.
 */
package app.metadata.builtins

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.a_2.n
import kotlin.reflect.jvm.internal.impl.protobuf.g

fun a(stream: InputStream): Pair<n?, BuiltInsBinaryVersion> {
    return stream.use {
        // Must run first, since these ints precede the parsed data.
        val version = BuiltInsBinaryVersion.a(stream)
        val result: n? =
            when {
                version.h() -> {
                    val extensionRegistry = g.d()
                    // Registers extensions before n.U reads with this registry.
                    ExtensionRegistrar.registerExtensions(extensionRegistry)
                    n.U(stream, extensionRegistry)
                }
                else -> null
            }

        result to version
    }
}
