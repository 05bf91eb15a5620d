/*
 * Supplies TLS helpers: a hostname verifier that delegates to the platform default, and a factory
 * for an SSLContext whose trust manager wraps the system one. createSslContext returns null when
 * any setup step fails, so callers must handle null.
 */
package app.ssl;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslHelper {

    public static final DefaultHostnameVerifier verifier = new DefaultHostnameVerifier();

    public static final class DefaultHostnameVerifier implements HostnameVerifier {

        /**
         * Captured when the instance is built, so later changes to the default verifier are not
         * seen.
         */
        public final HostnameVerifier defaultVerifier
                = HttpsURLConnection.getDefaultHostnameVerifier();

        @Override
        public final boolean verify(String hostname, SSLSession session) {

            return defaultVerifier.verify(hostname, session);
        }
    }

    public static SSLContext createSslContext(){

        SSLContext sslContext = null;

        try {

            sslContext = SSLContext.getInstance("TLS");

            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            factory.init((KeyStore) null);
            // The first trust manager is cast to X509TrustManager. If that fails, the catch below
            // leaves the context null.
            final X509TrustManager systemTrustManager = (X509TrustManager) factory.getTrustManagers()[0];

            TrustManager manager = new X509TrustManager() {
                @Override
                public final void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException { }

                @Override
                public final void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    // A server chain must pass the system check, and its leaf certificate must be
                    // within its validity dates at the current time.
                    try {
                        systemTrustManager.checkServerTrusted(chain, authType);
                        chain[0].checkValidity();
                    } catch (Exception e) {
                        // Any failure becomes one CertificateException with a fixed message, and
                        // the original cause is not attached.
                        throw new CertificateException("Certificate not valid or trusted.");
                    }
                }

                @Override
                public final X509Certificate[] getAcceptedIssuers() {
                    // Returns an empty array, so no issuers are advertised.
                    return new X509Certificate[0];
                }
            };
            // The context uses only the wrapping trust manager and a fresh SecureRandom.
            sslContext.init(null, new TrustManager[]{manager},
                    new SecureRandom());
        } catch (Exception e) { /* Failed to create SSL context */ }

        // Null if getInstance, the factory setup, the cast or init threw; otherwise an initialized
        // TLS context.
        return sslContext;
    }
}
