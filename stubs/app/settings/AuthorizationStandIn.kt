package app.settings

import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for Google Identity's AuthorizationClient (Play services sign-in, a service that is
 * not rebuilt here). It grants the requested scopes with the access token that a test or a try
 * has put in [token], and refuses with SIGN_IN_REQUIRED while there is none.
 */
object AuthorizationStandIn {
    @Volatile
    var token: String? = null

    /**
     * Grants without the consent screen that Play services may require.
     */
    fun authorize(request: AuthorizationRequest): Task<AuthorizationResult> {
        val granted = token
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
        val scopes = request.requestedScopes.map { it.scopeUri }
        return Tasks.forResult(AuthorizationResult(null, granted, null, scopes, null, null))
    }
}
