package app.attest

import authent.attest.SFRAttest
import authent.attest.SFRAttestError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.google.android.play.core.integrity.StandardIntegrityException

/** Creates and caches the app's attest token (Play Integrity checked by the core back end). */
interface AttestDataService {

    suspend fun reset()

    suspend fun createSFRAttest(block: suspend () -> String?): DataResult<SFRAttest, DataError<SFRAttestError>>

    suspend fun getOrCreateSFRAttest(timeout: Long?): DataResult<SFRAttest, DataError<SFRAttestError>>

    suspend fun getLastIntegrityException(): StandardIntegrityException?

    suspend fun getSFRAttestFromCache(): SFRAttest?
}
