/*
 * Returns the ImageViewModel class-name string, throwing a NullPointerException if
 * ImageViewModelName.className() returns null.
 */
package viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class ImageViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    return Preconditions.checkNotNull(ImageViewModelName.className());
  }
}
