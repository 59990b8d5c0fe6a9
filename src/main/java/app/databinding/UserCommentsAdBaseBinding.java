/*
 * Abstract base binding exposing one ad view, set from the subclass constructor and never
 * reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class UserCommentsAdBaseBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  protected UserCommentsAdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView_) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView_;
  }
}
