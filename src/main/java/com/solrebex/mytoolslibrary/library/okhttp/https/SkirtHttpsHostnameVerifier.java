/*
 * Delegates hostname checks to the platform's default HostnameVerifier, which is read once when
 * the class loads.
 */
package com.solrebex.mytoolslibrary.library.okhttp.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 主机名的确认，交由系统默认的主机名校验处理
 */

public class SkirtHttpsHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        // If there is no default, or this class is itself the default, every host is refused, so
        // the call never delegates to itself without end.
        if (PLATFORM_VERIFIER == null || PLATFORM_VERIFIER instanceof SkirtHttpsHostnameVerifier) {
            return false;
        }
        return PLATFORM_VERIFIER.verify(hostname, sslSession);
    }

}
