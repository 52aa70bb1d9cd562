package app.api

import com.veldenex.homeorganizer.data.model.remote.SupportInfoResponse
import retrofit2.http.GET

/**
 * The support content hosted as a JSON file under the Retrofit base URL (the gist): the
 * questions and answers and the supporter tiers' names.
 */
interface RemoteApi {

    /** Fails with an HttpException on an error status and an IOException when offline. */
    @GET("support_info.json")
    suspend fun getSupportInfo(): SupportInfoResponse
}
