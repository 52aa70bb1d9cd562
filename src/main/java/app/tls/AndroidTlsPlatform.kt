/*
 * Supplies Android-specific TLS behaviour: socket configuration, protocol selection, certificate
 * chain cleaning and the cleartext policy check. Socket work goes to the first adapter in
 * matchingAdapters that claims the socket, so adapter order sets priority. A socket that no
 * adapter matches is left unconfigured and gets a null selected protocol. Chain cleaning prefers
 * the platform's X509TrustManagerExtensions and otherwise falls back to a trust root index built
 * from the trust manager.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import app.platform.PlatformUtil
import app.support2.ListResolver
import app.tls.cert.BasicCertificateChainCleaner
import app.tls.socket.ModernPlatformAdapter
import app.tls.socket.PackagePrefixAdapterFactory
import app.tls.socket.ProviderSocketAdapter
import app.tls.socket.ReflectiveSocketAdapter
import app.tls.socket.SocketAdapterFactory
import app.tls.socket.TlsPlatformAdapter
import app.tls.socket.TrustExtensionsRootIndex
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidTlsPlatform : PageContentFactory() {
    // Adapters supported on this device; the first one matching a socket handles it
    private val matchingAdapters: List<TlsPlatformAdapter> = listOfNotNull<TlsPlatformAdapter>(
        if (PlatformUtil.isAndroid() && Build.VERSION.SDK_INT >= 29) ModernPlatformAdapter() else null,
        ReflectiveSocketAdapter(SocketAdapterFactory.factory),
        ReflectiveSocketAdapter(PackagePrefixAdapterFactory.factory),
        ReflectiveSocketAdapter(ProviderSocketAdapter.factory),
    ).filter { it.isSupported() }

    override fun configureTlsSocket(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        matchingAdapters.firstOrNull { it.matchesSocket(socket) }
            ?.configureTlsExtensions(socket, hostname, protocols)
    }

    override fun selectProtocol(socket: SSLSocket): String? =
        matchingAdapters.firstOrNull { it.matchesSocket(socket) }
            ?.getSelectedProtocol(socket)

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): ListResolver {
        // The X509TrustManagerExtensions constructor throws IllegalArgumentException for a trust
        // manager type it does not support; that case becomes null and selects the fallback below.
        val extensions = try {
            val extensions: (X509TrustManager) -> X509TrustManagerExtensions = ::X509TrustManagerExtensions
            extensions(trustManager)
        } catch (_: IllegalArgumentException) {
            null
        }

        return if (null != extensions)
            TrustExtensionsRootIndex(trustManager, extensions)
        else BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))
    }

    /**
     * Defers to the device's network security policy for this host.
     */
    override fun isCleartextTrafficPermitted(hostname: String) =
        NetworkSecurityPolicy.getInstance()
            .isCleartextTrafficPermitted(hostname)

    companion object {
        // Computed once when the class loads, using the same API 29 test that gates
        // ModernPlatformAdapter above.
        val isSupported: Boolean = PlatformUtil.isAndroid() && Build.VERSION.SDK_INT >= 29
    }
}
