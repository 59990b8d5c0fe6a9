/*
 * Keeps Glide encoders in registration order and returns the first whose registered class equals
 * or is a supertype of the requested class. Every method is synchronized on the registry instance.
 */
package registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

/** Contains a set of {@link Encoder}s, looked up by data class. */
public class EncoderRegistry {

  private final List<EncoderEntry<?>> encoders = new ArrayList<>();

  public synchronized <T> void register(Class<T> dataClass, Encoder<T> encoder) {
    encoders.add(new EncoderEntry<>(dataClass, encoder));
  }

  /**
   * Registration order decides ties: registering Object then String makes find(String.class)
   * return the Object encoder. No match returns null.
   */
  public synchronized <T> Encoder<T> find(Class<T> dataClass) {
    for (EncoderEntry<?> entry : encoders) {
      if (entry.handles(dataClass)) {
        return (Encoder<T>) entry.encoder;
      }
    }
    return null;
  }

  private static final class EncoderEntry<T> {

    private final Class<T> dataClass;
    final Encoder<T> encoder;

    EncoderEntry(Class<T> dataClass, Encoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    boolean handles(Class<?> dataClass) {
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }
}
