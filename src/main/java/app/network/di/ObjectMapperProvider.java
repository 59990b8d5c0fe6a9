/*
 * Supplies the Jackson ObjectMapper from the component, the input JacksonConverterProvider
 * expects; null makes checkNotNull throw NullPointerException.
 */
package app.network.di;

import dagger.internal.Preconditions;
import factory.ApiModule;
import com.fasterxml.jackson.databind.ObjectMapper;

public abstract class ObjectMapperProvider implements ApiModule {
  /** Provides object mapper. */
  public static ObjectMapper provideObjectMapper(NetworkComponent component) {
    return Preconditions.checkNotNull(component.provideObjectMapper());
  }
}
