/*
 * Holds a line and column pair; INVALID uses -1 for both to mark an unknown position.
 */
package locationmodel

import java.io.Serializable

public data class Position(public val line: Int, public val column: Int) : Serializable {
    public companion object {
        public val INVALID: Position = Position(-1, -1)
    }
}
