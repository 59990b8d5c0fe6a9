/*
 * Abstract view binding that exposes the layout's AdView as a final field, assigned once through
 * the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class AdBinding extends ViewDataBinding {

  public final AdView adView;

  protected AdBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }

}
