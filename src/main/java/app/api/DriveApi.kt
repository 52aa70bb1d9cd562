package app.api

import com.veldenex.homeorganizer.data.model.remote.GoogleAccountInfoResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The Google account behind the cloud drive token. The call goes to an absolute URL, so the
 * Retrofit base URL does not matter.
 */
interface DriveApi {
    /** [authorization] is "Bearer <token>". */
    @GET
    suspend fun getAccountInfo(
        @Header("Authorization") authorization: String,
        @Url url: String = DriveEndpoints.userInfoUrl,
    ): GoogleAccountInfoResponse
}
