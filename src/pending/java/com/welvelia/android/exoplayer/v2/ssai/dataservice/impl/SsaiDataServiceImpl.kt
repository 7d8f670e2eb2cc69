package com.welvelia.android.exoplayer.v2.ssai.dataservice.impl

import android.content.Context
import android.net.Uri
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import com.welvelia.android.exoplayer.v2.R
import com.welvelia.android.exoplayer.v2.ssai.database.EligibilityDao
import com.welvelia.android.exoplayer.v2.ssai.database.SSAIRoomDatabase
import com.welvelia.android.exoplayer.v2.ssai.ws.SSAIWsProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.zalratix.SsaiCallback
import app.zalratix.SsaiDataServiceConfig
import ssai.database.TimeRestrictionEntity
import app.error.SsaiEligibility
import ssaiservice.SsaiDataService

/**
 * SsaiDataServiceImpl
 *
 * Implémentation du service SSAI utilisée par le player pour décider
 * si le SSAI doit être activé, quels paramètres doivent être ajoutés à l'URL,
 * et qui gère la persistance/rafraîchissement de l'éligibilité.
 *
 * Contrat public :
 * - getSsaiUrlParameters(serviceId) retourne les paramètres d'URL ou null si le SSAI ne s'applique pas
 * - updateEligibilityIfNeeded() peut faire des appels WS et écrire en base
 * - clearCache() vide la table d'éligibilité
 *
 * Observabilité :
 * - Événements envoyés au ReportSink via callback.getReportSink()
 *
 * @param context                Contexte Android pour accès aux ressources et DB
 * @param config                 Configuration SSAI
 * @param callback               Callback qui expose des infos utilisateur, le repository de config et le ReportSink
 * @param ioDispatcher           Dispatcher pour les coroutines. IO par défaut
 */
class SsaiDataServiceImpl(
    private val context: Context,
    private val config: SsaiDataServiceConfig,
    private val callback: SsaiCallback,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SsaiDataService {

    companion object {
        private const val TAG_SSAI_ENABLE = "dalrera-player-enable-ssai"
        private const val SSAI_ENABLE_DEFAULT = false
        private const val URL_PARAM_RESPONSE_TYPE = "typeReponse"
        private const val RESPONSE_TYPE_SPOT = "spot"
        private const val URL_PARAM_CSID = "csid"
        private const val URL_PARAM_VCID = "vcid"
        private const val URL_PARAM_CODE_CHAINE = "codeChaine"
        private const val URL_PARAM_IS_TEST = "isTest"
        private const val URL_PARAM_VERSION_FRONT = "versionFront"
        private const val URL_PARAM_PVRN = "pvrn"
        private val logger: Logger = LoggerFactory.getLogger(SsaiDataServiceImpl::class.java)

        /**
         * Indique si l’URL contient déjà le paramètre pvrn
         */
        fun hasPvrnParam(source: String?): Boolean {
            // Matches the text anywhere in the string, not only as a query key. A null source
            // gives false.
            if (source != null && source.contains(URL_PARAM_PVRN)) {
                return true
            }
            return false
        }

        /**
         * buildUrlParameters
         *
         * Construit la chaîne de requête ajoutée à l’URL de manifeste
         *
         * @param operator  Nom ou code opérateur
         * @param userId    Identifiant utilisateur, envoyé en vcid
         * @param serviceId Identifiant de service/chaîne, envoyé en codeChaine
         * @param isTest    1 si client de test, 0 sinon
         * @param pvrn      Nombre aléatoire lié au service
         * @return          Chaîne "clé=valeur" reliée par &
         *
         * Détails :
         * - mutableMapOf (LinkedHashMap) préserve l’ordre d’insertion
         * - Le "csid" agrège operator + appli + LIVE + type d’appareil
         */
        fun buildUrlParameters(
            operator: String,
            userId: String,
            serviceId: String,
            isTest: Int,
            pvrn: Int,
            config: SsaiDataServiceConfig
        ): String {
            // Example: operator "op", appId "app" and deviceType "tv" give "op_app_LIVE_tv".
            val csid = "$operator" + "_" + "${config.readAppId()}" + "_" + "LIVE" + "_" + config.readDeviceType()

            val paramsMap = mutableMapOf<String, Any>().apply {
                put(URL_PARAM_RESPONSE_TYPE, RESPONSE_TYPE_SPOT)
                put(URL_PARAM_CSID, csid)
                put(URL_PARAM_VCID, userId)
                put(URL_PARAM_CODE_CHAINE, serviceId)
                put(URL_PARAM_IS_TEST, isTest)
                put(URL_PARAM_VERSION_FRONT, config.readAppVersion())
                put(URL_PARAM_PVRN, pvrn)
            }

            // Example:
            // "typeReponse=spot&csid=op_app_LIVE_tv&vcid=u1&codeChaine=s1&isTest=0&versionFront=1.0&pvrn=42".
            // There is no leading "?" or "&".
            return paramsMap.entries.joinToString("&") { "${it.key}=${it.value}" }
        }

        /**
         * Date locale du jour au format yyyyMMdd
         */
        fun getTodayDate(): String {
            val calendar = Calendar.getInstance()
            // Uses the device's default time zone, so "today" follows local midnight. The cache
            // dates stored and compared elsewhere depend on this.
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            return dateFormat.format(calendar.time)
        }

        /**
         * Heure locale courante au format HHmm 24 h sans séparateur
         */
        fun getCurrentTime(): String {
            val calendar = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("HHmm", Locale.getDefault())
            return dateFormat.format(calendar.time)
        }

        /**
         * Détermine si le live est autorisé par rapport aux créneaux interdits
         *
         * @param currentTimeFormatted  Heure actuelle au format HHmm
         * @param liveRestrictions      Liste des intervalles interdits [debut..fin] au format HHmm
         * @return                      true si autorisé. false si l’heure est dans une plage interdite
         *
         * - Heure courante non numérique : false
         * - Créneau dont une borne n’est pas numérique : ignoré
         *
         * Deux cas.
         * 1. intervalle classique debut<=fin. inclusif aux deux extrémités
         * 2. intervalle qui enjambe minuit debut>fin. interdit si heure>=debut ou heure<=fin
         */
        fun isLiveAllowed(
            currentTimeFormatted: String,
            liveRestrictions: List<TimeRestrictionEntity>
        ): Boolean {
            // Times are compared as integers, so "0930" becomes 930 and leading zeros do not
            // matter. A non-numeric current time blocks live.
            val timeOfDay = currentTimeFormatted.toIntOrNull()
            if (timeOfDay == null) {
                return false
            }

            // Counts how many slots contain the current time, and live is allowed only when none
            // do. Slot 1200..1400 at 1400 gives 1, so blocked. Slot 2300..0600 at 0130 gives 130
            // <= 600, so blocked; at 1200 it is allowed.
            val unauthorizedListSize = liveRestrictions.map { entity ->
                val start = entity.start.toIntOrNull()
                val end = entity.end.toIntOrNull()
                if (start == null || end == null) {
                    return@map false
                }
                // start == end forbids that single minute only.
                if (start <= end) {
                    timeOfDay in start..end
                } else {
                    timeOfDay >= start || timeOfDay <= end
                }
            }.count { it }

            return unauthorizedListSize == 0
        }

        /**
         * Reconstruit l’URI en supprimant les paramètres que le player gère lui-même
         *
         * @param uri           URL d’origine avec éventuels paramètres SSAI existants
         * @return              Nouvelle URL sans les paramètres SSAI
         *
         * Implémentation
         * - On s’appuie sur Uri.Builder et un clear&append du query string
         * - Pour chaque nom restant, on ajoute à nouveau toutes ses valeurs
         */
        fun stripManagedParams(uri: Uri): Uri {
            val keysToRemove = listOf(
                URL_PARAM_RESPONSE_TYPE,
                URL_PARAM_CSID,
                URL_PARAM_VCID,
                URL_PARAM_CODE_CHAINE,
                URL_PARAM_VERSION_FRONT,
                URL_PARAM_PVRN,
                URL_PARAM_IS_TEST
            )
            val builder = uri.buildUpon()
            // queryParameterNames has each name once, so the loop below adds each kept name a
            // single time with all its values, in the original name order.
            val existingParams = uri.queryParameterNames.toMutableList()
            existingParams.removeAll(keysToRemove)
            // Drops the whole query, while scheme, authority, path and fragment stay in the
            // builder. Every value of a removed key is gone, including repeated ones.
            builder.clearQuery()

            for (name in existingParams) {
                for (value in uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value)
                }
            }
            return builder.build()
        }
    }

    /** Valeur pvrn aléatoire, renouvelée à chaque changement de service */
    private var stableBucket: Int = 0

    /** Dernier service pour lequel stableBucket a été tiré */
    private var lastServiceId: String = ""

    /** ReportSink utilisé pour l'observabilité */
    private fun getReportSink(): ReportSink {
        return callback.getReportSink()
    }

    /**
     * Provider WebService utilisé pour récupérer l’éligibilité
     *
     * Note. Construit paresseusement au premier usage
     */
    private val ssaiWsProvider: SSAIWsProvider by lazy {
        SSAIWsProvider(
            context = context,
            config = config,
            callback = callback
        )
    }

    /**
     * Accès Room. cache d’éligibilité quotidien et règles de filtrage par service
     */
    private val dao: EligibilityDao by lazy {
        SSAIRoomDatabase.getInstance(context).eligibilityDao()
    }

    /**
     * Mutex pour sérialiser la mise à jour de l'éligibilité
     *
     * Le besoin de mise à jour est revérifié après acquisition du verrou
     */
    private val mutex = Mutex()

    init {
        // This scope is not kept, so the first refresh is neither awaited nor cancelled with this
        // object.
        CoroutineScope(ioDispatcher).launch {
            updateEligibilityIfNeeded()
        }
    }

    override suspend fun updateEligibilityIfNeeded() {
        // NonCancellable lets the update finish even if the caller is cancelled, so a cancel
        // cannot fall between deleteAll and the insert.
        withContext(ioDispatcher + NonCancellable) {

            if (!isSsaiEnabled()) {
                return@withContext
            }

            val userId = callback.getUserId().orEmpty()
            if (!isEligibilityUpdateNeeded(userId)) {
                return@withContext
            }

            updateEligibilityWithLock(userId)
        }
    }

    override suspend fun getSsaiUrlParameters(serviceId: String): String? {
        return withContext(ioDispatcher) {

            if (!isSsaiEnabled()) {
                getReportSink().addEvent(
                    Event.Companion.newBuilder()
                        .type("dalrera-player")
                        .key(context.getString(R.string.ssai_event_disabled_key))
                        .value(context.getString(R.string.ssai_event_service_value, serviceId))
                        .setExplicitReport(true)
                        .build()
                )

                return@withContext null
            }

            // Fire-and-forget. The lookup below does not wait for it and reads the cache as it is
            // now, so a refresh started here only affects later calls.
            CoroutineScope(ioDispatcher).launch {
                updateEligibilityIfNeeded()
            }

            val userId = callback.getUserId().orEmpty()
            val currentDate = getTodayDate()

            // Éligibilité de la chaîne d'après le cache et les restrictions horaires
            val eligibility = fetchSsaiEligibility(serviceId, userId, currentDate)
            // No event here, because fetchSsaiEligibility has already reported the result.
            if (!eligibility.hasEligible) {
                return@withContext null
            }

            val operator = callback.getOperator()
            // Drawn only after eligibility passes, so ineligible services never change
            // lastServiceId.
            val pvrn = rollRandomBucket(serviceId)

            return@withContext buildUrlParameters(
                operator = operator,
                userId = userId,
                serviceId = serviceId,
                isTest = if (eligibility.hasClientTest) 1 else 0,
                pvrn = pvrn,
                config = config
            )
        }
    }

    /**
     * Retourne la valeur pvrn du service. Une nouvelle valeur aléatoire est tirée
     * lorsque le service diffère du précédent
     */
    private fun rollRandomBucket(serviceId: String): Int {
        if (serviceId != lastServiceId) {
            // nextInt(Int.MAX_VALUE) gives 0 to Int.MAX_VALUE - 1, never negative. Only a change
            // of service draws again, so A, B, A draws three times, while A, A keeps the same
            // value.
            stableBucket = Random.nextInt(Int.MAX_VALUE)
            lastServiceId = serviceId
        }
        return stableBucket
    }

    /**
     * Charge et applique la règle d’éligibilité locale pour une chaîne et une date
     *
     * @param serviceId Identifiant du service ciblé
     * @param userId    Identifiant utilisateur
     * @param date      Date quotidienne au format yyyyMMdd
     * @return          SsaiEligibility. hasEligible agrège eligible+service+restrictions horaires, hasClientTest expose le flag de test
     */
    private suspend fun fetchSsaiEligibility(
        serviceId: String,
        userId: String,
        date: String
    ): SsaiEligibility {
        // Read for today's date only. A record from an earlier day is not returned here, so the
        // channel counts as not eligible until a refresh writes today's record.
        val ssaiEligibility = dao.getEligibilityWithChannels(userId, date)

        // Éligible seulement si l'utilisateur l'est, que la chaîne est présente
        // et que l'heure courante n'est dans aucun créneau interdit
        val hasEligible =
            if (ssaiEligibility != null && ssaiEligibility.eligibilityRecord.isEligible) {
                // If a service id appears more than once, find keeps the first match.
                val restrictions = ssaiEligibility.channels.find { channel ->
                    channel.serviceIdValue == serviceId
                }

                // Chaîne absente : non éligible. Aucune restriction : éligible
                restrictions?.let { channel ->
                    channel.restrictions.isEmpty() || isLiveAllowed(
                        currentTimeFormatted = getCurrentTime(),
                        liveRestrictions = channel.restrictions
                    )
                } ?: false
            } else false

        // hasClientTest comes from the record even when hasEligible is false. It is false when
        // there is no record.
        val isSsaiEligibility = SsaiEligibility(
            hasEligible = hasEligible,
            hasClientTest = ssaiEligibility?.eligibilityRecord?.isClientTest2 ?: false
        )

        // Observabilité.
        getReportSink().addEvent(
            Event.Companion.newBuilder()
                .type("dalrera-player")
                .key(context.getString(R.string.ssai_event_eligibility_key, isSsaiEligibility.hasEligible))
                .value(
                    context.getString(
                        R.string.ssai_event_service_value,
                        serviceId
                    )
                )
                .setExplicitReport(true)
                .build()
        )

        return isSsaiEligibility
    }

    /**
     * Détermine s’il faut rafraîchir le cache d’éligibilité
     *
     * @param userId Identifiant utilisateur
     * @return true si aucune éligibilité n'est en cache ou si elle n’est pas datée d’aujourd’hui
     */
    private suspend fun isEligibilityUpdateNeeded(userId: String): Boolean {
        val eligibility = dao.getEligibilityByUser(userId)
        val eligibilityDate = eligibility?.dateValue
        val currentDate = getTodayDate()
        // Freshness is a plain string comparison of yyyyMMdd values, so the cache expires at local
        // midnight.
        return eligibility == null || eligibilityDate != currentDate
    }

    /**
     * Met à jour le cache d’éligibilité si nécessaire, sous mutex
     *
     * @param userId Identifiant utilisateur
     *
     * Flux.
     * 1) Acquisition du verrou
     * 2) Re-check isEligibilityUpdateNeeded. une autre coroutine a pu mettre à jour entre-temps
     * 3) Nettoyage global du cache
     * 4) Appel WS
     * 5) En cas de succès. enregistrement de l'éligibilité et des chaînes éligibles du jour
     * 6) Report. événement avec l'éligibilité et le nombre de chaînes
     */
    private suspend fun updateEligibilityWithLock(userId: String) {
        mutex.withLock {
            System.currentTimeMillis()
            // Re-checked under the lock because the launches from init and from
            // getSsaiUrlParameters can both pass the unlocked check in updateEligibilityIfNeeded.
            // Without it, the second one would call the web service again and its deleteAll would
            // wipe the record the first one just wrote.
            if (isEligibilityUpdateNeeded(userId)) {
                // This clears every user and every date before the web service is called. On a
                // failed call nothing is inserted, so the cache stays empty: lookups give not
                // eligible, and the next update attempt sees no record and fetches again.
                dao.deleteAll()
                val date = getTodayDate()

                // Only Success writes to the database. Any other result leaves the table empty
                // after the deleteAll above.
                when (val result = ssaiWsProvider.fetchEligibility(userId = userId)) {
                    is DataResult.Success -> {
                        // The same event type is passed to toEligibility and used for the update
                        // event below.
                        val eventType = "data_" + ssaiWsProvider.getEventPrefix() + "_eligible"
                        val ssaiEligibility = result.result.toEligibility(
                            context = context,
                            userId = userId,
                            eligibilityDate = date,
                            repository = { getReportSink() },
                            eventType = eventType
                        )

                        dao.insertEligibilityWithChannels(
                            eligibilityRecord = ssaiEligibility.eligibilityRecord,
                            channels = ssaiEligibility.channels
                        )

                        getReportSink().addEvent(
                            Event.Companion.newBuilder()
                                .type(eventType)
                                .key(
                                    context.getString(
                                        R.string.ssai_event_update_key,
                                        ssaiEligibility.eligibilityRecord.isEligible,
                                        ssaiEligibility.eligibilityRecord.isClientTest2
                                    )
                                )
                                .value(
                                    context.getString(
                                        R.string.ssai_event_channel_count_value, ssaiEligibility.channels.size

                                    )
                                )
                                .build()
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Indique si le SSAI est globalement activé
     *
     * @return true seulement si les trois conditions sont vraies
     *  - config distante TAG_SSAI_ENABLE == true. par défaut false
     *  - callback.isSsaiAllowed()
     *  - callback.getUserId() non nul et non vide
     */
    private suspend fun isSsaiEnabled(): Boolean {
        return withContext(ioDispatcher) {
            val dataSource = callback.getRepository()
            val ssaiEnabled = dataSource.readValue(TAG_SSAI_ENABLE)

            // toBooleanStrictOrNull accepts only "true" or "false" exactly. "TRUE", "1", or a
            // missing value gives the default, false.
            if (!(ssaiEnabled?.toBooleanStrictOrNull() ?: SSAI_ENABLE_DEFAULT)) {
                return@withContext false
            }

            if (!callback.isSsaiAllowed()) {
                return@withContext false
            }

            val userId = callback.getUserId()
            if (userId == null || userId.isEmpty()) {
                return@withContext false
            }

            return@withContext true
        }
    }

    /**
     * Vide entièrement le cache d’éligibilité
     */
    override suspend fun clearCache() {
        // Once the table is empty, the next updateEligibilityIfNeeded sees no record and fetches
        // again.
        dao.deleteAll()
    }
}
