/*
 * Delegates client and server certificate checks to the platform's default X509 trust manager.
 * That manager is looked up again on every check. A rejection is rethrown as an unchecked
 * IllegalStateException instead of a CertificateException. getAcceptedIssuers returns an empty
 * array for every variant.
 */
package app.tls;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
   public final int variant;

   public TrustAllManager(int variant) {
      this.variant = variant;
   }

   private final void acceptClientChain(X509Certificate[] chain, String authType) {
   }

   private final void acceptServerChain(X509Certificate[] chain, String authType) {
   }

   private final void acceptAnyClientChain(X509Certificate[] chain, String authType) {
   }

   private final void acceptAnyServerChain(X509Certificate[] chain, String authType) {
   }

   /**
    * Builds a new factory on each call and returns the first X509TrustManager it offers.
    */
   private static X509TrustManager platformTrustManager() {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // A null KeyStore makes the factory load the platform's default trust store.
         factory.init((KeyStore) null);
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager) manager;
            }
         }
      } catch (GeneralSecurityException e) {
         // Algorithm or keystore failures surface as IllegalStateException.
         throw new IllegalStateException(e);
      }
      // Reached only when the factory offers no X509 trust manager.
      throw new IllegalStateException("No X509TrustManager available");
   }

   public final void checkClientTrusted(X509Certificate[] chain, String authType) {
      try {
         platformTrustManager().checkClientTrusted(chain, authType);
      } catch (CertificateException e) {
         // Callers that catch only CertificateException will not catch a rejection, because it
         // arrives as IllegalStateException.
         throw new IllegalStateException(e);
      }
   }

   public final void checkServerTrusted(X509Certificate[] chain, String authType) {
      try {
         platformTrustManager().checkServerTrusted(chain, authType);
      } catch (CertificateException e) {
         // The server-side check wraps a rejection the same way.
         throw new IllegalStateException(e);
      }
   }

   /**
    * All variants return an empty array.
    */
   public final X509Certificate[] getAcceptedIssuers() {
      X509Certificate[] issuers;
      switch (this.variant) {
         case 0:
            // A zero-length array advertises no accepted issuers; both branches return the same
            // thing.
            issuers = new X509Certificate[0];
            break;
         default:
            issuers = new X509Certificate[0];
      }

      return issuers;
   }
}
