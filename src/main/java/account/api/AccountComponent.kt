package account.api

import androidx.annotation.AnyThread
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.tv.authent.model.VinciLine
import com.dalrera.android.tv.authent.model.VinciUserProfiles
import com.dalrera.android.tv.authent.model.VinciUserRights
import okhttp3.OkHttpClient

/**
 * Services the account module expects its host to provide.
 */
interface AccountComponent {

    fun getIdentityRepository(): IdentityRepository

    fun getReportSink(): ReportSink

    @AnyThread
    fun createHttpClient(secure: Boolean): OkHttpClient

    suspend fun selectLine(lines: List<VinciLine>): DataResult<String, CheckIfAuthorizedException>

    suspend fun getSessionId(): String?

    suspend fun mergeUserProfiles(loginProfiles: VinciUserProfiles?, settingsProfiles: VinciUserProfiles)

    fun setLocale(locale: String?)

    suspend fun mergeUserRights(oldUserRights: VinciUserRights?, newUserRights: VinciUserRights) {
    }

    /**
     * Only the second argument may be null.
     */
    fun compare(login: String, accountType: String?): Int
}
