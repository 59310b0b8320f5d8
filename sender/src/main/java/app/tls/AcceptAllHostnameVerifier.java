/*
 * Sends every hostname check to the platform's default HttpsURLConnection verifier, whatever the
 * variant, so it accepts and rejects the same hosts as the platform.
 */
package app.tls;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
   /**
    * Read once when the class loads, so a default verifier installed later is not used.
    */
   private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
   public final int variant;

   public AcceptAllHostnameVerifier(int variant) {
      this.variant = variant;
   }

   public final boolean verify(String hostname, SSLSession session) {
      switch (this.variant) {
         case 0:
         default:
            return PLATFORM_VERIFIER.verify(hostname, session);
      }
   }
}
