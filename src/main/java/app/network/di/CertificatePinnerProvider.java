/*
 * Gets a certificate pinner for the given hostname from the component; Preconditions.checkNotNull
 * rejects a null pinner with NullPointerException.
 */
package app.network.di;

import dagger.internal.Preconditions;
import factory.ApiModule;
import okhttp3.CertificatePinner;

public abstract class CertificatePinnerProvider implements ApiModule {
  /** Provides certificate pinner. */
  public static CertificatePinner provideCertificatePinner(
      NetworkComponent component, String hostname) {
    return Preconditions.checkNotNull(component.provideCertificatePinner(hostname));
  }
}
