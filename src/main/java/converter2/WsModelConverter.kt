/*
 * Converts web-service models and identities into the app's database entities. The main path is
 * buildGroupItems. It combines the device and application ids into one number. It passes that
 * number with each configuration to classifyGroup, which picks one of four outcomes: plain
 * configuration, group this device belongs to, group it falls outside, or malformed group. It
 * reports stat events to the ReportSink for enabled and malformed groups, then flattens the kept
 * configurations into ConfigurationEntry rows. The other functions map polls, server action status
 * and request responses into entities and share no state.
 */
package converter2

import android.content.res.Resources
import app.database.entity.ConfigurationEntry
import app.database.entity.IdentityEntity
import app.database.entity.InitAppResponse
import app.database.entity.InitAppStatusEntity
import app.database.entity.PollEntity
import app.database.entity.RequestType
import app.database.entity.TimestampEntity
import app.database.entity.WsResultEntity
import app.resources6.Resources2
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.common.api.data.StatusAction
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.core.internal.data.Application
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.ws.model.ActionWsModel
import com.dalrera.android.services.core.ws.model.ConfigurationWsModel
import com.dalrera.android.services.core.ws.model.ContentWsModel
import com.dalrera.android.services.core.ws.model.FetchConfV2WsModel
import com.dalrera.android.services.core.ws.model.InitAppWsModel
import com.dalrera.android.services.core.ws.model.PollsWsModel
import com.dalrera.android.services.core.ws.model.UpdateAppWsModel
import org.slf4j.LoggerFactory
import kotlin.jvm.JvmStatic
import kotlin.math.absoluteValue

/**
 * data converter from ws models and identities to internal models
 */
object WsModelConverter {

    /**
     * Raw action strings from the server, matched exactly (case-sensitive) in getComStatus.
     */
    private const val ACTION_SHOULD_WORK = "SHOULD_WORK"
    private const val ACTION_SHOULD_UPGRADE = "SHOULD_UPGRADE"
    private const val ACTION_MUST_UPGRADE = "MUST_UPGRADE"
    private const val ACTION_NOT_COMPATIBLE = "NOT_COMPATIBLE"

    private val LOGGER = LoggerFactory.getLogger(WsModelConverter::class.java)

    @JvmStatic
    fun convertIdentities(identityList: Array<out Identity>): Array<IdentityEntity> {
        // Identities with an empty userId are dropped, so the result can be shorter than the
        // input, or empty.
        return identityList.mapNotNull { i ->
            if (i.userId.isNotEmpty())
                convertIdentity(i)
            else
                null
        }.toTypedArray()
    }

    private fun convertIdentity(identity: Identity): IdentityEntity {
        return IdentityEntity(
            identity.category,
            identity.type,
            identity.userId,
            identity.isNetworkAuthenticated,
            identity.userProfile
        )
    }

    /**
     * Has no body, so content without a key is simply skipped by buildGroupItems.
     */
    private fun ignoreContent(content: ContentWsModel) {
        // a content without key is not kept
    }

    /**
     * Outcome of classifyGroup. buildGroupItems keeps NotGroup, ToEnable and WithError items and
     * drops only ToIgnore ones. WithError carries the text appended to the error event value.
     */
    sealed class GroupConfigResult {
        object NotGroup: GroupConfigResult() {
            override fun equals(other: Any?) = this === other || other is NotGroup
            override fun hashCode() = -1595913031
            override fun toString() = "IsNotGroupConfiguration"
        }
        object ToEnable: GroupConfigResult() {
            override fun equals(other: Any?) = this === other || other is ToEnable
            override fun hashCode() = 385863740
            override fun toString() = "GroupConfigurationToEnable"
        }
        object ToIgnore: GroupConfigResult() {
            override fun equals(other: Any?) = this === other || other is ToIgnore
            override fun hashCode() = 494315659
            override fun toString() = "GroupConfigurationToIgnore"
        }
        data class WithError(val message: String): GroupConfigResult() {
            override fun toString() = "GroupConfigurationWithError(message=$message)"
        }
    }

    /**
     * A configuration counts as a group only if its name starts with GROUP_PREFIX and at least one
     * of the three size keys below parses as an integer.
     */
    private const val GROUP_PREFIX = "group_"
    private const val GROUP_TOTAL_SIZE_KEY = "group_total_size"
    private const val GROUP_PORTION_SIZE_KEY = "group_portion_size"
    private const val GROUP_SHIFT_KEY = "group_shift"

    /**
     * Key of the content whose value is reported as event value for a group configuration
     */
    const val GROUP_STAT_KEY = "group_stat"

    /**
     * A key that is absent, or whose value is not an integer, is read as null. If a key appears
     * twice, the first occurrence wins. The checks run in a fixed order and the first failing one
     * decides the result, so only one error message is produced even when several values are bad.
     */
    internal fun classifyGroup(
        configuration: ConfigurationWsModel,
        deviceANumber: Int
    ): GroupConfigResult {
        val grpTotalSize: Int? = configuration.content?.firstOrNull{ it.key == GROUP_TOTAL_SIZE_KEY }?.value?.toIntOrNull()
        val grpPortionSize: Int? = configuration.content?.firstOrNull{ it.key == GROUP_PORTION_SIZE_KEY }?.value?.toIntOrNull()
        val grpShift: Int? = configuration.content?.firstOrNull{ it.key == GROUP_SHIFT_KEY }?.value?.toIntOrNull()

        // The name test comes first, so a configuration without the group prefix is NotGroup even
        // if it has valid group keys.
        return when {
            configuration.name.startsWith(GROUP_PREFIX).not() -> GroupConfigResult.NotGroup
            // Only when all three keys are missing or unparsable is a group-named configuration
            // treated as plain. If any one is present, the missing ones become errors below.
            grpTotalSize == null
            && grpPortionSize == null
            && grpShift == null ->
                GroupConfigResult.NotGroup

            // A total of 1 or less is rejected, for example "group_total_size:1", because the
            // membership test takes the remainder modulo this total.
            grpTotalSize == null || grpTotalSize <= 1 -> GroupConfigResult.WithError(
                message = when {
                    grpTotalSize == null -> "missing_key_$GROUP_TOTAL_SIZE_KEY"
                    grpTotalSize <= 1 -> "${GROUP_TOTAL_SIZE_KEY}:$grpTotalSize"
                    else -> "other"
                }
            )

            // A portion of 0 or less is rejected, since no device could then fall inside it.
            grpPortionSize == null || grpPortionSize <= 0 -> GroupConfigResult.WithError(
                message = when {
                    grpPortionSize == null -> "missing_key_$GROUP_PORTION_SIZE_KEY"
                    grpPortionSize <= 0 -> "${GROUP_PORTION_SIZE_KEY}:$grpPortionSize"
                    else -> "other"
                }
            )

            // After a valid shift, the window must fit: shift + portion must not exceed total. The
            // device is then enabled when (|n| + total − shift) % total < portion. Example: total
            // 10, portion 3, shift 2. For n=14, 22 % 10 = 2 < 3, so ToEnable. For n=15, 23 % 10 =
            // 3, so ToIgnore.
            grpShift == null || grpShift < 0 -> GroupConfigResult.WithError(
                message = when {
                    grpShift == null -> "missing_key_$GROUP_SHIFT_KEY"
                    grpShift < 0 -> "${GROUP_SHIFT_KEY}:$grpShift"
                    else -> "other"
                }
            )
            (grpShift + grpPortionSize) > grpTotalSize -> GroupConfigResult.WithError(
                "error_shift:$grpShift+portion:$grpPortionSize>$grpTotalSize"
            )

            (deviceANumber.absoluteValue + grpTotalSize - grpShift) % grpTotalSize < grpPortionSize -> GroupConfigResult.ToEnable
            else -> GroupConfigResult.ToIgnore
        }
    }

    /**
     * Returns an empty list when config is null. Events are sent while mapping, before any entry
     * is built, so every enabled or erroneous group is reported once per call.
     */
    internal fun buildGroupItems(
        config: List<ConfigurationWsModel>?,
        device: Device,
        application: Application,
        resources: android.content.res.Resources,
        eventRepository: ReportSink
    ): List<ConfigurationEntry> {
        val groupConfigs = mutableListOf<ConfigurationEntry>()
        // A null device id gives 0. Every such device then computes (total − shift) % total, which
        // is 0 when shift is 0 and so always enabled.
        val deviceANumber = (device.id?.hashCode() ?: 0) * application.id.hashCode()

        config
            ?.mapNotNull { item ->
                when(val parseGroupResult = classifyGroup(item, deviceANumber)) {
                    is GroupConfigResult.NotGroup -> item
                    is GroupConfigResult.ToEnable -> {
                        // The reported value is the group_stat content value if present and
                        // non-empty, otherwise the configuration name.
                        val eventValue = item.content
                            ?.firstOrNull { it.key == GROUP_STAT_KEY }
                            ?.value
                            ?.takeUnless{ it.isEmpty()}
                            ?: item.name

                        // Stat event marking that this device joined the group. Type and key come
                        // from string resources.
                        eventRepository.addEvent(
                            Event.newBuilder()
                                .type(resources.getString(Resources2.statType))
                                .key(resources.getString(Resources2.enableKey))
                                .value(eventValue)
                                .build()
                        )
                        item
                    }
                    is GroupConfigResult.ToIgnore -> null
                    is GroupConfigResult.WithError -> {
                        // Same fallback as for enabled groups: the group_stat value, or the
                        // configuration name.
                        val eventValue = item.content
                            ?.firstOrNull { it.key == GROUP_STAT_KEY }
                            ?.value
                            ?.takeUnless{ it.isEmpty()}
                            ?: item.name

                        // The message is appended with no separator. For example, name "group_a"
                        // with a missing shift gives "group_amissing_key_group_shift".
                        eventRepository.addEvent(Event.newBuilder()
                            .type(resources.getString(Resources2.statType))
                            .key(resources.getString(Resources2.errorKey))
                            .value(eventValue + parseGroupResult.message)
                            .build())
                        // A malformed group is still kept, so its content is stored like a plain
                        // configuration.
                        item
                    }
                }
            }
            ?.forEach { item ->
                item.content?.forEach { content ->
                    if (!content.key.isNullOrEmpty()) {
                        // One entry per content item with a non-empty key. The group size keys
                        // themselves are stored too, since nothing filters them out.
                        groupConfigs.add(
                            ConfigurationEntry(
                                item.name,
                                content.key!!,
                                content.value
                            )
                        )
                    } else {
                        ignoreContent(content)
                    }
                }
            }
        return groupConfigs
    }

    /**
     * Start timestamps are parsed as server time. Feature flags are null when no poll model is
     * given.
     */
    @JvmStatic
    fun getInitTimestampPolls(poll: PollsWsModel?, startTimestamp: String?): InitAppResponse {
        return InitAppResponse(
            appConfig = TimestampEntity.fromServerTimestamp(startTimestamp),
            featureFlags = poll?.let { PollEntity(it.nps, it.redirectToStore) }
        )
    }

    /**
     * Unlike getInitTimestampPolls, the end timestamp is parsed as device time.
     */
    @JvmStatic
    fun createPollEnd(poll: PollsWsModel?, endTimestamp: String?): InitAppResponse {
        return InitAppResponse(
            appConfig = TimestampEntity.fromDeviceTimestamp(endTimestamp),
            featureFlags = poll?.let { PollEntity(it.nps, it.redirectToStore) }
        )
    }

    /**
     * Returns null for a null model. Any unrecognised or null action string maps to ACTION_OK.
     */
    internal fun getComStatus(actionWsModel: ActionWsModel?): InitAppStatusEntity? {
        return actionWsModel?.let {
            InitAppStatusEntity(
                0,
                action = when(it.action) {
                    ACTION_SHOULD_WORK -> StatusAction.ACTION_SHOULD_WORK
                    ACTION_SHOULD_UPGRADE -> StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED
                    ACTION_MUST_UPGRADE -> StatusAction.ACTION_UPGRADE_MODE_MANDATORY
                    ACTION_NOT_COMPATIBLE -> StatusAction.ACTION_NOT_COMPATIBLE
                    else -> StatusAction.ACTION_OK
                },
                message = it.message,
                url = it.downloadUrl,
                count = it.count
            )
        }
    }

    /**
     * Each of these three builders marks the request type as successful and records the model's
     * server timestamp.
     */
    internal fun toFetchConfRequest(model: FetchConfV2WsModel) = WsResultEntity.Builder(RequestType.FETCH_CONF, true)
        .withServerTimestamp(model.timestamp)
        .build()

    internal fun toInitAppRequest(model: InitAppWsModel) = WsResultEntity.Builder(RequestType.INIT_APP, true)
        .withServerTimestamp(model.ts)
        .build()

    internal fun toUpdateAppRequest(model: UpdateAppWsModel) = WsResultEntity.Builder(RequestType.UPDATE_APP, true)
        .withServerTimestamp(model.ts)
        .build()

}
