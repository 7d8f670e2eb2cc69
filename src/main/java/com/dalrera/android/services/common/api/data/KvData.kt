package com.dalrera.android.services.common.api.data

import androidx.annotation.RestrictTo
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * This class is used as a wrapper of known and generic key values
 *
 * To create a [KvData] object please use [KvData.Builder]
 *
 * @property identity the identity of the device in the organization
 * @property order the order number of the client
 * @property idAsc the id asc of the client
 * @property line the line of the client
 * @property siebelId the siebel id of the client
 * @property procableId the procable id of the client
 * @property msisdn the msisdn of the client
 * @property ottId the ott id of the client
 * @property omtId the omt id of the client
 * @property customKvMap any other key values as a [Map]
 */
class KvData private constructor(builder: Builder) : Serializable {

    companion object {

        private val LOGGER: Logger = LoggerFactory.getLogger(KvData::class.java)

        /**
         * createJsonObject writes under these keys and fromJson reads the same ones. Renaming one
         * means JSON written earlier loses that field when read back.
         */
        private const val JSON_IDENTITY_KEY = "identity"
        private const val JSON_ORDER_KEY = "order"
        private const val JSON_ID_ASC_KEY = "idAsc"
        private const val JSON_LINE_KEY = "line"
        private const val JSON_SIEBEL_ID_KEY = "siebelId"
        private const val JSON_PROCABLE_ID_KEY = "procableId"
        private const val JSON_MSISDN_KEY = "msisdn"
        private const val JSON_OTT_ID_KEY = "ottId"
        private const val JSON_OMT_IT_KEY = "omtId"
        private const val JSON_MAP_KEY = "custom_map"

        /**
         * Create [KvData.Builder] for handling [KvData]
         */
        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    /**
     * @property identity the identity of the device in the organization
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val identity: String? = builder.identity

    /**
     * @property order the order number of the client
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val order: String? = builder.order

    /**
     * @property idAsc the id asc of the client
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val idAsc: String? = builder.idAsc

    /**
     * @property line the line of the client
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val line: String? = builder.line

    /**
     * @property siebelId the siebel id of the client
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val siebelId: String? = builder.siebelId

    /**
     * @property procableId the procable id of the client
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val procableId: String? = builder.procableId

    /**
     * @property msisdn the msisdn of the client
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val msisdn: String? = builder.msisdn

    /**
     * @property ottId the ott id of the client
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val ottId: String? = builder.ottId

    /**
     * @property omtId the omt id of the client
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val omtId: String? = builder.omtId

    /**
     * @property customKvMap any other key values as a [Map]
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val customKvMap: ConcurrentHashMap<String, String>? = ConcurrentHashMap(builder.kvMap)

    /**
     * This always returns an empty string, so no client identifiers show in toString output.
     */
    override fun toString(): String = ""

    /**
     * Create a [JSONObject] version of the key values
     */
    fun createJsonObject(): JSONObject {
        val kvJson = JSONObject()

        // If a put throws, the keys already added stay and the partial object is still returned.
        try {

            identity?.apply {
                kvJson.put(JSON_IDENTITY_KEY, this)
            }

            order?.apply {
                kvJson.put(JSON_ORDER_KEY, this)
            }

            idAsc?.apply {
                kvJson.put(JSON_ID_ASC_KEY, this)
            }

            line?.apply {
                kvJson.put(JSON_LINE_KEY, this)
            }

            siebelId?.apply {
                kvJson.put(JSON_SIEBEL_ID_KEY, this)
            }

            procableId?.apply {
                kvJson.put(JSON_PROCABLE_ID_KEY, this)
            }

            msisdn?.apply {
                kvJson.put(JSON_MSISDN_KEY, this)
            }

            ottId?.apply {
                kvJson.put(JSON_OTT_ID_KEY, this)
            }

            omtId?.apply {
                kvJson.put(JSON_OMT_IT_KEY, this)
            }

            // customKvMap is always a fresh copy of the builder map, never null. So custom_map is
            // always written, as an empty object when there are no custom keys.
            customKvMap?.apply {
                val customKvObject = JSONObject()
                for (key in customKvMap.keys) {
                    // A key can be removed between reading the key set and this lookup. A null
                    // result is skipped.
                    customKvMap[key]?.apply {
                        customKvObject.put(key, this)
                    }
                }

                // Custom keys are nested under custom_map rather than placed beside the known
                // keys. For example {"identity":"a","custom_map":{"k":"v"}}.
                kvJson.put(JSON_MAP_KEY, customKvObject)
            }

        } catch (e: JSONException) {
        }

        // Known fields that are null are left out of the object, not written as JSON null.
        return kvJson
    }

    /**
     * Class used to build a [KvData]
     * From any constructor
     * From a [JSONObject]
     */
    class Builder {

        internal var identity: String? = null
        internal var order: String? = null
        internal var idAsc: String? = null
        internal var line: String? = null
        internal var siebelId: String? = null
        internal var procableId: String? = null
        internal var msisdn: String? = null
        internal var ottId: String? = null
        internal var omtId: String? = null
        /**
         * A ConcurrentHashMap rejects null keys and values, which the non-null String parameters
         * of customKeyValue rule out.
         */
        internal var kvMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

        /**
         * Build a KvData object from Builder
         */
        fun build(): KvData {
            // The KvData constructor copies kvMap into a new ConcurrentHashMap. Changing this
            // builder afterwards does not touch the built object, so the builder can be reused.
            return KvData(this)
        }

        /**
         * Construct the KvData object from a [JSONObject]
         */
        fun fromJson(jsonObject: JSONObject): Builder {

            // A missing key gives "". Non-string values come back as their string form, so a
            // number 42 becomes "42".
            val identity = jsonObject.optString(JSON_IDENTITY_KEY, "")
            val order = jsonObject.optString(JSON_ORDER_KEY, "")
            val idAsc = jsonObject.optString(JSON_ID_ASC_KEY, "")
            val line = jsonObject.optString(JSON_LINE_KEY, "")
            val siebelId: String = jsonObject.optString(JSON_SIEBEL_ID_KEY, "")
            val procableId: String = jsonObject.optString(JSON_PROCABLE_ID_KEY, "")
            val msisdn: String = jsonObject.optString(JSON_MSISDN_KEY, "")
            val ottId: String = jsonObject.optString(JSON_OTT_ID_KEY, "")
            val omtId: String = jsonObject.optString(JSON_OMT_IT_KEY, "")

            // Empty values are skipped, so a field already set on this builder is not cleared by a
            // missing or empty JSON key.
            identity.apply {
                if (isNotEmpty()) {
                    identityKeyValue(identity)
                }
            }

            order.apply {
                if (isNotEmpty()) {
                    orderKeyValue(order)
                }
            }

            idAsc.apply {
                if (isNotEmpty()) {
                    idAscKeyValue(idAsc)
                }
            }

            line.apply {
                if (isNotEmpty()) {
                    lineKeyValue(line)
                }
            }

            siebelId.apply {
                if (isNotEmpty()) {
                    siebelIdKeyValue(siebelId)
                }
            }

            procableId.apply {
                if (isNotEmpty()) {
                    procableIdKeyValue(procableId)
                }
            }

            msisdn.apply {
                if (isNotEmpty()) {
                    msisdnKeyValue(msisdn)
                }
            }

            ottId.apply {
                if (isNotEmpty()) {
                    ottIdKeyValue(ottId)
                }
            }

            omtId.apply {
                if (isNotEmpty()) {
                    omtIdKeyValue(omtId)
                }
            }

            val customMapObj = jsonObject.optJSONObject(JSON_MAP_KEY) ?: JSONObject()
            for (key in customMapObj.keys()) {
                // Empty custom values are dropped in the same way. Keys already in kvMap but
                // absent from the JSON remain.
                val data = customMapObj.optString(key, "")
                if (data.isNotEmpty()) {
                    customKeyValue(key, data)
                }
            }

            return this
        }

        /**
         * Add or replace a custom key value
         */
        fun customKeyValue(customKey: String, customValue: String): Builder {
            // A repeated key replaces the earlier value, so the last call wins.
            this.kvMap[customKey] = customValue
            return this
        }

        /**
         * Add or override all non null informations from the kvData
         */
        fun addOrOverrideData(kvData: KvData): Builder {
            // Null fields in kvData leave this builder's value as it is. Only non-null values
            // override.
            kvData.identity?.apply {
                identityKeyValue(this)
            }

            kvData.order?.apply {
                orderKeyValue(this)
            }

            kvData.idAsc?.apply {
                idAscKeyValue(this)
            }

            kvData.line?.apply {
                lineKeyValue(this)
            }

            kvData.siebelId?.apply {
                siebelIdKeyValue(this)
            }

            kvData.procableId?.apply {
                procableIdKeyValue(this)
            }

            kvData.msisdn?.apply {
                msisdnKeyValue(this)
            }

            kvData.ottId?.apply {
                ottIdKeyValue(this)
            }

            kvData.omtId?.apply {
                omtIdKeyValue(this)
            }

            // Custom keys are merged: keys present in kvData replace ours, and keys only in this
            // builder are kept.
            kvData.customKvMap?.apply {
                for (key in kvData.customKvMap.keys) {
                    kvData.customKvMap[key]?.apply {
                        customKeyValue(key, this)
                    }
                }
            }

            return this
        }

        /**
         * Set the identity of the device in the organization
         */
        fun identityKeyValue(identityValue: String): Builder {
            // Each setter overwrites the previous value and returns this builder for chaining.
            this.identity = identityValue
            return this
        }

        /**
         * Set the order number
         */
        fun orderKeyValue(orderValue: String): Builder {
            this.order = orderValue
            return this
        }

        /**
         * Set the id asc of a client
         */
        fun idAscKeyValue(idAscValue: String): Builder {
            this.idAsc = idAscValue
            return this
        }

        /**
         * Set the line of a client
         */
        fun lineKeyValue(lineValue: String): Builder {
            this.line = lineValue
            return this
        }

        /**
         * Set the siebelId of a client
         */
        fun siebelIdKeyValue(siebelIdValue: String): Builder {
            this.siebelId = siebelIdValue
            return this
        }

        /**
         * Set the procableId of a client
         */
        fun procableIdKeyValue(procableIdValue: String): Builder {
            this.procableId = procableIdValue
            return this
        }

        /**
         * Set the msisdn of a client
         */
        fun msisdnKeyValue(msisdnValue: String): Builder {
            this.msisdn = msisdnValue
            return this
        }

        /**
         * Set the ottId of a client
         */
        fun ottIdKeyValue(ottIdValue: String): Builder {
            this.ottId = ottIdValue
            return this
        }

        /**
         * Set the omtId of a client
         */
        fun omtIdKeyValue(omtIdValue: String): Builder {
            this.omtId = omtIdValue
            return this
        }
    }
}
