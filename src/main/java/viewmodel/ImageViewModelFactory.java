/*
 * Creates a new ImageViewModel per call; ImageViewModelInjector supplies its repository
 * afterwards.
 */
package viewmodel;

import com.torrorix.hotdeals.viewModel.ImageViewModel;

import javax.inject.Provider;

public abstract class ImageViewModelFactory implements Provider<ImageViewModel> {
  public static ImageViewModel create() {
    return new ImageViewModel();
  }
}
