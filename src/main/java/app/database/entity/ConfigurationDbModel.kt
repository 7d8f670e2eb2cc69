/*
 * Room result class that pairs a configuration name with every ConfigurationEntry row whose name
 * column matches it. Room fills that list through the @Relation. toConfiguration converts the pair
 * into the service-level Configuration. Equality and hashing use both the name and the whole entry
 * list.
 */
package app.database.entity

import androidx.room.Relation
import com.dalrera.android.services.common.api.data.Configuration

data class ConfigurationDbModel(
    var name: String? = null,
    @Relation(parentColumn = "name", entityColumn = "name")
    var entries: List<ConfigurationEntry>? = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigurationDbModel) return false

        if (name != other.name) return false
        if (entries != other.entries) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (entries?.hashCode() ?: 0)
        return result
    }

    /**
     * Transform the current DB model to a service data object
     */
    fun toConfiguration() = Configuration(name, entries?.map {
        // Copies each row's name, key and value in list order. A null entry list gives a null list
        // in the Configuration.
        Configuration.ConfigurationEntry(it.name, it.key, it.value)
    })

    override fun toString() = ""
}
