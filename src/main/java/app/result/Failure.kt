/*
 * Defines a base failure type with two subtypes: one carries a text reason and an optional detail,
 * and the other carries a FailureCode.
 */
package app.result

import result.FailureCode

open class Failure() {

    class ReasonFailure(

        val reason: String,

        val detail: String? = null

    ) : Failure() {

        override fun toString(): String {
            return super.toString()
        }
    }

    class CodeFailure(

        val reasonCode: FailureCode

    ) : Failure() {

        override fun toString(): String {
            return super.toString()
        }
    }

}
