package sekai

import com.dalrera.android.tv.authent.ws.sekai.model.SekaiUserRightsV4WsModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/**
 * Sekai user rights: geolocation and RMC Sport offer and status, for the token carried in the headers.
 */
internal interface SekaiApi {
    @GET("sekai-user-rights/public/v4/rights")
    suspend fun getUsersRightsV4(
        @HeaderMap headers: Map<String, String>,
        @Query("networkCode") networkCode: String
    ): Response<SekaiUserRightsV4WsModel>
}
