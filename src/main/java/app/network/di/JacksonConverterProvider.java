/*
 * Obtains a Retrofit converter factory from the component for the given Jackson ObjectMapper, the
 * kind of factory the Retrofit providers take; a null result throws NullPointerException.
 */
package app.network.di;

import dagger.internal.Preconditions;
import factory.ApiModule;
import retrofit2.Converter;
import com.fasterxml.jackson.databind.ObjectMapper;

public abstract class JacksonConverterProvider implements ApiModule {
  /** Provides jackson converter factory. */
  public static Converter.Factory provideJacksonConverterFactory(
      NetworkComponent component, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(component.provideJacksonConverterFactory(objectMapper));
  }
}
