package app.api

import com.google.api.services.drive.Drive

/**
 * Where the cloud drive calls go: Google's servers, unless the system properties
 * `drive.rootUrl` and `drive.userInfoUrl` point them at another server (the local Drive
 * replacement that tests start).
 */
object DriveEndpoints {
    /** Root of the Drive v3 REST API, ending in "/". */
    val rootUrl: String
        get() = System.getProperty("drive.rootUrl") ?: Drive.DEFAULT_ROOT_URL

    /** The OpenID userinfo endpoint that answers with the account's email, name and picture. */
    val userInfoUrl: String
        get() = System.getProperty("drive.userInfoUrl") ?: "https://www.googleapis.com/oauth2/v3/userinfo"
}
