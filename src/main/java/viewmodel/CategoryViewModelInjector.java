/*
 * Writes the given CategoryRepository into the categoryRepository field of an already constructed
 * CategoryViewModel, overwriting any previous value.
 */
package viewmodel;

import com.torrorix.hotdeals.viewModel.CategoryViewModel;

import app.repository.CategoryRepository;

public abstract class CategoryViewModelInjector {
  public static void injectDependency(CategoryViewModel instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }
}
