package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdView;

/**
 * Declaration of the views that are referenced inside a binding class. These are the views that are required for the
 * binding.
 */
public abstract class AdPhotoBaseBinding extends ViewDataBinding {

    public final AdView adView;

    public final PhotoView photoView;

    /**
     * Both views are stored as given. The subclass supplies them from its bindings array, with the
     * ad view first.
     */
    protected AdPhotoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdView adView, PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.photoView = photoView;
    }
}
