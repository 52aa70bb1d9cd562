/*
 * Maps Java protocol names to OkHttp TlsVersion values, and supplies a unit Scale.
 */
package app.util

import geometry.Scale
import okhttp3.TlsVersion

object TlsVersionMapper {
  fun defaultScale(): Scale = Scale(1f, 1f)

  /**
   * Matching is exact and case-sensitive, so a name such as "TLSv1.0" or "tlsv1.2" throws
   * IllegalArgumentException.
   */
  fun fromJavaName(javaName: String): TlsVersion =
    when (javaName) {
      "TLSv1.3" -> TlsVersion.TLS_1_3
      "TLSv1.2" -> TlsVersion.TLS_1_2
      "TLSv1.1" -> TlsVersion.TLS_1_1
      "TLSv1" -> TlsVersion.TLS_1_0
      "SSLv3" -> TlsVersion.SSL_3_0
      else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }
}
