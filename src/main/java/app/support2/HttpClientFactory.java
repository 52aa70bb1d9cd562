/*
 * Builds a TlsTransport that trusts the key store returned by GoogleUtils.a(). When
 * GOOGLE_API_USE_CLIENT_CERTIFICATE is "true", it also reads the cert provider config file and
 * runs the command it lists, then loads a client key store from that command's output. The client
 * key store becomes the key material of the SSL context. A missing config file falls back to the
 * server-only transport, while a failing command or an interrupted wait raises IOException. In
 * both paths a proxy adapter is added only when a system property asks for proxy detection.
 */
package app.support2;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.mtls.ContextAwareMetadataJson;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.certs.CertProviderConfig;
import app.certs.CertProviderDefaults;
import app.compat.MultiAdapter;
import sharedinstance.SharedDefaults;
import app.env.CertEnvironment;
import app.http.TlsTransport;
import app.json.JsonDocumentParser;
import app.json.JsonProvider;
import app.stream.ReaderSource;

/**
 * Utility to build {@link TlsTransport}s, using a client certificate supplied by a
 * certificate provider command when GOOGLE_API_USE_CLIENT_CERTIFICATE is "true".
 */
public abstract class HttpClientFactory {
  public static TlsTransport buildClientCertClient()
      throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
      UnrecoverableKeyException, CertificateException, InvalidKeySpecException {
    CertProviderConfig certProviderConfig = CertProviderDefaults.DEFAULT_CONFIG;
    CertEnvironment environment = certProviderConfig.environment;
    KeyStore clientKeyStore = null;
    String clientKeystorePassword = null;

    // Only the exact string "true" turns on client certificates; an unset variable or any other
    // value goes straight to the transport without a client certificate.
    if ("true".equals(System.getenv("GOOGLE_API_USE_CLIENT_CERTIFICATE"))) {
      try {
        InputStream configStream = new FileInputStream(certProviderConfig.configPath);
        JsonProvider jsonProvider = SharedDefaults.instance;
        InputStreamReader reader = new InputStreamReader(configStream, StandardCharsets.UTF_8);
        // The config file is parsed as ContextAwareMetadataJson, and its command list becomes the
        // process argument list, so the first entry is the program that is run.
        List<String> cmd =
            ((ContextAwareMetadataJson) new JsonDocumentParser(jsonProvider, new ReaderSource(reader))
                .parse(ContextAwareMetadataJson.class, false)).getCommands();
        ProcessBuilder p = new ProcessBuilder(cmd);
        Process process = p.start();
        // A non-zero exit status aborts the whole build with IOException instead of falling back
        // to the transport without a client certificate.
        int status = CertProviderConfig.waitForWithTimeout(process);
        if (status != 0) {
          throw new IOException("Cert provider command failed with exit code: " + status);
        }
        // The key store is read from the command's standard output once the wait has returned a
        // zero status.
        InputStream inputStream = process.getInputStream();
        clientKeyStore = DownloadBackupAction.loadKeyStore(inputStream);
        // The password is assigned only here, so it and the key store are both non-null exactly
        // when the command succeeded.
        clientKeystorePassword = "";
      } catch (FileNotFoundException ignored) {
        // If the config doesn't exist, fall back to a plain HTTPS transport.
      } catch (InterruptedException e) {
        // An interrupted wait is rethrown as IOException with the interruption kept as its cause.
        throw new IOException("Interrupted executing certificate provider command", e);
      }
    }

    TlsTransport transport;
    if (clientKeyStore != null && clientKeystorePassword != null) {
      KeyStore trustStore = GoogleUtils.a();
      // An empty key store from the command still produces a context with key managers, but the
      // transport is told that no client certificate is present.
      boolean hasClientAuthCert = clientKeyStore.size() > 0;

      SSLContext sslContext = SSLContext.getInstance("TLS");
      TrustManagerFactory trustFactory = TrustManagerFactory.getInstance("PKIX");
      KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      trustFactory.init(trustStore);
      keyFactory.init(clientKeyStore, clientKeystorePassword.toCharArray());
      sslContext.init(keyFactory.getKeyManagers(), trustFactory.getTrustManagers(), null);

      SSLSocketFactory sslSocketFactorYo = sslContext.getSocketFactory();
      // Any value of this system property turns on proxy detection; when the property is absent,
      // or detection returns null, the transport gets no adapter.
      Proxy proxy = System.getProperty("com.google.api.client.should_use_proxy") != null
          ? TlsTransport.detectProxy() : null;
      transport = proxy == null ? new TlsTransport(null, sslSocketFactorYo, hasClientAuthCert) :
          new TlsTransport(new MultiAdapter(17, proxy), sslSocketFactorYo, hasClientAuthCert);
    } else {
      // With no client key store the SSL context gets null key managers, so only the server's
      // certificate is checked.
      KeyStore trustStore = GoogleUtils.a();
      SSLContext sslContext = SSLContext.getInstance("TLS");
      TrustManagerFactory trustFactory = TrustManagerFactory.getInstance("PKIX");
      trustFactory.init(trustStore);
      sslContext.init(null, trustFactory.getTrustManagers(), null);
      SSLSocketFactory sslSocketFactorYo = sslContext.getSocketFactory();
      Proxy proxy = System.getProperty("com.google.api.client.should_use_proxy") != null
          ? TlsTransport.detectProxy() : null;
      transport = proxy == null ? new TlsTransport(null, sslSocketFactorYo, false) :
          new TlsTransport(new MultiAdapter(17, proxy), sslSocketFactorYo, false);
    }
    return transport;
  }

}
