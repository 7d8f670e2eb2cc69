/*
 * Turns an access token into a BaseUserProfile and caches profiles in memory keyed by token.
 * getUserProfile first checks the cache. On a miss, fetchUpsLightProfile blocks on the
 * DalreraAuthentication profile call and turns each failure kind into a specific exception.
 * buildUserProfile then maps the returned content into a profile with one entry per fixed line,
 * one per mobile line and an optional OTT entry. Each successfully built profile is written back
 * to the cache.
 */
package com.dalrera.android.services.account.sfr.repository

import android.text.TextUtils
import androidx.annotation.WorkerThread
import app.error2.WrappedException
import app.ids.DalreraAuthentication
import com.dalrera.android.services.account.api.data.BaseUserEntry
import com.dalrera.android.services.account.api.data.BaseUserProfile
import com.dalrera.android.services.account.api.repository.CasTokenRepository
import com.dalrera.android.services.account.api.repository.UserProfileRepository
import com.dalrera.android.services.account.api.repository.UserProfileRepository.RepositoryException
import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.authent.model.CasErrorCode
import com.dalrera.android.services.authent.model.UpsLightContent
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.slf4j.LoggerFactory

internal class SFRUserProfileManagerImpl : UserProfileRepository {

    companion object {
        private val logger = LoggerFactory.getLogger(SFRUserProfileManagerImpl::class.java)
    }

    /**
     * Token-to-profile cache with no eviction; each fetch overwrites the entry for its token. It
     * is a plain HashMap, so access from several threads is not coordinated here.
     */
    private val profiles: HashMap<String, BaseUserProfile> = HashMap()

    @Deprecated(
        message = "Please migrate to DalreraAuthentication.getInstance().authenticationDataService.fetchUserProfile(token). No cache available. Deprecated since 6.6.1.",
        replaceWith = ReplaceWith("DalreraAuthentication.getInstance().authenticationDataService.fetchUserProfile(token)")
    )
    @WorkerThread
    @Throws(RepositoryException::class, WrappedException::class)
    override fun getUserProfile(token: String, useCache: Boolean): BaseUserProfile {
        val profile = if (useCache) {
            profiles[token]
        } else null

        return profile ?: buildUserProfile(
            fetchUpsLightProfile(token)
        ).apply {
            profiles[token] = this
        }
    }

    // Blocks the calling thread until the profile request completes
    @WorkerThread
    @Throws(RepositoryException::class, WrappedException::class)
    private fun fetchUpsLightProfile(token: String): UpsLightContent {
        // Exceptions thrown inside the block propagate out of runBlocking to the caller, so
        // callers see the typed exceptions below directly.
        return runBlocking(Dispatchers.IO) {
            when (val result =
                DalreraAuthentication.getInstance().authenticationService.fetchUserProfile(token)) {
                is DataResult.Success -> {
                    result.result
                }
                is DataResult.Failure -> {
                    when (val error = result.error) {
                        is DataError.NetworkError -> {
                            // Network failures keep their underlying exception as the wrapped
                            // cause.
                            throw WrappedException(error.exception)
                        }
                        is DataError.WsError -> {
                            // The four response-content codes (no valid data, empty response,
                            // empty error body, invalid JSON) become RepositoryException with an
                            // empty message. Every other CAS code becomes GetTokenF5Exception.
                            when ((error.wsError as CasError).codeValue) {
                                CasErrorCode.EVENT_VALUE_ERROR_NO_VALID_DATA -> {
                                    throw RepositoryException("")
                                }
                                CasErrorCode.EVENT_VALUE_ERROR_EMPTY_RESPONSE -> {
                                    throw RepositoryException("")
                                }
                                CasErrorCode.EVENT_VALUE_ERROR_EMPTY_ERROR_BODY -> {
                                    throw RepositoryException("")
                                }
                                CasErrorCode.EVENT_VALUE_ERROR_NO_VALID_JSON -> {
                                    throw RepositoryException("")
                                }
                                else -> {
                                    throw CasTokenRepository.GetTokenF5Exception("")
                                }
                            }
                        }
                        else -> {
                            // Any other error kind becomes RepositoryException carrying the
                            // cause's message, which may be null when there is no cause.
                            throw RepositoryException(error.exception?.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null civility, name or login list values are passed to the builder as they are. Null line
     * lists are skipped, and entries are added in order: fixed lines, then mobile lines, then OTT.
     */
    private fun buildUserProfile(upsLightContent: UpsLightContent): BaseUserProfile {
        return BaseUserProfile.builder()
            .setCivility(upsLightContent.civility2)
            .setLastName(upsLightContent.lastName2)
            .setFirstName(upsLightContent.firstName2)
            .setLoginList(upsLightContent.loginList2?.toList())
            .apply {

                // One FIXE entry per fixed line. linkedMapOf keeps keys in insertion order, null
                // fields become empty strings and isPrimary becomes the text "true" or "false".
                upsLightContent.fixLineList2?.forEach {
                    addUserEntry(
                        BaseUserEntry(
                            "FIXE",
                            linkedMapOf(
                                "isNumericable" to if (it.isPrimary) "true" else "false",
                                "idNC" to (it.offerName ?: ""),
                                "ndi" to (it.lineIdentifier2 ?: ""),
                                "crmid" to (it.serviceAddress ?: ""),
                                "typeCSU" to (it.description ?: ""),
                                "gamme" to (it.technology ?: ""),
                                "profilPSW" to (it.productCode ?: ""),
                                "statutJoya" to (it.contractNumber ?: "")
                            )
                        )
                    )
                }


                // One MOBILE entry per mobile line, with null fields mapped to empty strings in
                // the same way.
                upsLightContent.mobileLineList2?.forEach {
                    addUserEntry(
                        BaseUserEntry(
                            "MOBILE",
                            linkedMapOf(
                                "msisdn" to (it.lineIdentifier3 ?: ""),
                                "statutCSU" to (it.idAsc ?: ""),
                                "segment" to (it.msisdn ?: ""),
                                "profilPSW" to (it.productCode ?: ""),
                                "statutJoya" to (it.contractNumber ?: "")
                            )
                        )
                    )
                }

                // The OTT entry is added only when idOtt2 is neither null nor empty, so the
                // empty-string fallback inside is never used.
                if (!TextUtils.isEmpty(upsLightContent.idOtt2)) {
                    addUserEntry(
                        BaseUserEntry(
                            "OTT",
                            linkedMapOf(
                                "id_ott" to (upsLightContent.idOtt2 ?: "")
                            )
                        )
                    )
                }

            }
            .build()
    }
}
