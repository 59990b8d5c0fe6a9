package viewmodel;

import checks.Preconditions;
import inject.Provider;

public abstract class ImageViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    // Passes the name through a null check before returning it.
    return Preconditions.checkNotNull(ImageViewModelName.className());
  }
}
