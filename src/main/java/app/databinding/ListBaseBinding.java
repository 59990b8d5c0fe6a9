/*
 * Holds sixteen view references for a list-style layout: four buttons, a card, a chip group, an
 * image, header and footer containers, an animation view, a recycler view and four texts. The
 * constructor assigns each one once from arguments a subclass supplies. It declares no variables
 * and no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torrorix.hotdeals.view.DealButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/**
 * Declaration of the views that are referenced inside a binding class. These are the views that are required for the
 * binding.
 */
public abstract class ListBaseBinding extends ViewDataBinding {

    /**
     * The four DealButton fields are assigned from the first four constructor arguments in the
     * same order, so a subclass must pass them first through fourth.
     */
    public final DealButton firstButton;

    public final DealButton secondButton;

    public final DealButton thirdButton;

    public final DealButton fourthButton;

    public final MaterialCardView cardView;

    public final ChipGroup chipGroup;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView imageView;

    public final LinearLayout headerLayout;

    public final LinearLayout footerLayout;

    public final LottieAnimationView animationView;

    public final RecyclerView listView;

    /**
     * The four TextView arguments come last, in the order header, subtitle, footer, caption.
     */
    public final TextView headerText;

    public final TextView subtitleText;

    public final TextView footerText;

    public final TextView captionText;

    protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DealButton firstButton, DealButton secondButton, DealButton thirdButton,
            DealButton fourthButton, MaterialCardView cardView, ChipGroup chipGroup,
            ConstraintLayout rootLayout, AppCompatImageView imageView, LinearLayout headerLayout,
            LinearLayout footerLayout, LottieAnimationView animationView, RecyclerView listView,
            TextView headerText, TextView subtitleText, TextView footerText, TextView captionText) {
        // The local field count sizes the base class's observer slots; a subclass passes the
        // number of observable values it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.cardView = cardView;
        this.chipGroup = chipGroup;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.animationView = animationView;
        this.listView = listView;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.captionText = captionText;
    }
}
