/*
 * Abstract base for a web page screen binding that exposes twelve required views: app bar, ad
 * view, content layout, coordinator, four image icons, progress bar, toolbar, title text and web
 * view. Each is assigned once in the constructor from the subclass arguments and never changes.
 * The class declares no binding variables.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class WebPageBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView bookmarkIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * Arguments arrive in field declaration order, so a subclass must pass views in exactly that
   * order; swapping two icons of the same type would compile but wire the wrong view.
   */
  protected WebPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar_, AdView adView_, ConstraintLayout contentLayout_,
      CoordinatorLayout coordinator_, AppCompatImageView backIcon_, AppCompatImageView shareIcon_,
      AppCompatImageView bookmarkIcon_, AppCompatImageView closeIcon_, ProgressBar progressBar_,
      Toolbar toolbar_, TextView titleText_, WebView webView_) {
    // _localFieldCount is forwarded so the superclass can size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar_;
    this.adView = adView_;
    this.contentLayout = contentLayout_;
    this.coordinator = coordinator_;
    this.backIcon = backIcon_;
    this.shareIcon = shareIcon_;
    this.bookmarkIcon = bookmarkIcon_;
    this.closeIcon = closeIcon_;
    this.progressBar = progressBar_;
    this.toolbar = toolbar_;
    this.titleText = titleText_;
    this.webView = webView_;
  }
}
