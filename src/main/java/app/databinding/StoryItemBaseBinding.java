/*
 * Abstract base for a story page layout. Subclasses pass every view of the page once to the
 * constructor, from the progress indicator and author info to the action area and ad banner.
 * Callers then reach those views as public final fields. It holds no data variables and no binding
 * logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.view.DealButton;
import com.torrorix.hotdeals.view.story.StoriesProgressView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class StoryItemBaseBinding extends ViewDataBinding {
    /**
     * Advertisement banner
     */
    @NonNull
    public final AdView adView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final DealButton actionButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final ConstraintLayout overlay;
    /**
     * The top and bottom views are typed as plain View, so only View methods are available without
     * a cast.
     */
    @NonNull
    public final View topView;
    @NonNull
    public final View bottomView;
    /**
     * Story progress view
     */
    @NonNull
    public final StoriesProgressView progressView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ShapeableImageView avatarView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout actionLayout;
    /**
     * Declared nullable, unlike the other views, so callers should null-check it.
     */
    @Nullable
    public final View dividerView;

    /**
     * Each parameter is stored in the field of the same name, so subclasses must pass the views in
     * this order.
     */
    protected StoryItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView, ConstraintLayout contentLayout, DealButton actionButton, ImageView imageView, LinearLayout footer, ConstraintLayout overlay, View topView, View bottomView, StoriesProgressView progressView, AppCompatImageView iconView, TextView titleText, ConstraintLayout infoLayout, ShapeableImageView avatarView, TextView subtitleText, ConstraintLayout actionLayout, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.footer = footer;
        this.overlay = overlay;
        this.topView = topView;
        this.bottomView = bottomView;
        this.progressView = progressView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.avatarView = avatarView;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.dividerView = dividerView;
    }
}
