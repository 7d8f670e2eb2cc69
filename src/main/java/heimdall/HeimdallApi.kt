package heimdall

import com.dalrera.android.tv.authent.ws.heimdall.model.HeimdallUserProfilesV3WsModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

/**
 * Heimdall user profiles: the account's ids, lines and logins, for the token carried in the headers.
 */
internal interface HeimdallApi {
    @GET("heimdall-user-profiles/public/v3/profiles")
    suspend fun getUserProfilesV3(@HeaderMap headers: Map<String, String>): Response<HeimdallUserProfilesV3WsModel>
}
