/*
 * Writes the given ImageRepository into the imageRepository field of an existing ImageViewModel.
 */
package viewmodel;

import com.torrorix.hotdeals.viewModel.ImageViewModel;

import app.remote.ImageRepository;

public abstract class ImageViewModelInjector {
  public static void injectDependency(ImageViewModel instance,
      ImageRepository imageRepository) {
    instance.imageRepository = imageRepository;
  }
}
