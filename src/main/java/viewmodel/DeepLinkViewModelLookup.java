package viewmodel;

import checks.Preconditions;
import inject.Provider;

public abstract class DeepLinkViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    // Null-checks the literal name before it reaches the caller.
    return Preconditions.checkNotNull(DeepLinkViewModelName.className());
  }
}
