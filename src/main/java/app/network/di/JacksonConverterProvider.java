package app.network.di;

import checks.Preconditions;
import factory.ApiModule;
import converter.ConverterFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

public abstract class JacksonConverterProvider implements ApiModule {
  /** Provides jackson converter factory. */
  public static ConverterFactory provideJacksonConverterFactory(
      NetworkComponent component, ObjectMapper objectMapper) {
    // The factory is built from the caller's ObjectMapper rather than one created here.
    return Preconditions.checkNotNull(component.provideJacksonConverterFactory(objectMapper));
  }
}
