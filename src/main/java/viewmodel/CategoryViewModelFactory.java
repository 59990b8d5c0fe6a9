/*
 * Creates a fresh CategoryViewModel per call; CategoryViewModelInjector assigns its repository
 * afterwards.
 */
package viewmodel;

import com.torrorix.hotdeals.viewModel.CategoryViewModel;

import javax.inject.Provider;

public abstract class CategoryViewModelFactory implements Provider<CategoryViewModel> {
  public static CategoryViewModel create() {
    return new CategoryViewModel();
  }
}
