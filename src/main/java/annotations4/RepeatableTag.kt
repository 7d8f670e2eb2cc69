/*
 * Marker annotation usable more than once on a class or property, kept only in source; Java sees
 * the repeats grouped in RepeatableTagContainer.
 */
package annotations4

import kotlin.jvm.JvmRepeatable

/**
 * Usage sample:
 * <pre>
 * #@RepeatableTag
 * #@RepeatableTag
 * class Example {
 *
 * }
 * </pre>
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Repeatable
@JvmRepeatable(RepeatableTag.RepeatableTagContainer::class)
annotation class RepeatableTag {
    /**
     * Holds the repeated tags together as one array.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
    annotation class RepeatableTagContainer(val value: Array<RepeatableTag>)
}
