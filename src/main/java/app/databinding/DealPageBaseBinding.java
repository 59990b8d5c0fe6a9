/*
 * Holds references to the views of a deal page: four deal buttons, two cards, a chip group, an
 * image, a linear layout and four text views. It has no layout variables, so subclasses only
 * assign these final fields from the mapped views, and callers fill the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.view.DealButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

public abstract class DealPageBaseBinding extends ViewDataBinding {

    public final DealButton dealButton1;
    public final DealButton dealButton2;
    public final DealButton dealButton3;
    public final DealButton dealButton4;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final ChipGroup chipGroup;
    public final AppCompatImageView imageView;
    public final LinearLayout linearLayout;
    public final TextView titleText;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;


    /**
     * Arguments must arrive in exactly this order. Each one is stored unchanged in the matching
     * public final field, so swapping two arguments points those fields at the wrong views without
     * any error, as long as the types still match.
     */
    protected DealPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DealButton dealButton1
        , DealButton dealButton2
        , DealButton dealButton3
        , DealButton dealButton4
        , MaterialCardView cardOne
        , MaterialCardView cardTwo
        , ChipGroup chipGroup
        , AppCompatImageView imageView
        , LinearLayout linearLayout
        , TextView titleText
        , TextView textFirst
        , TextView textSecond
        , TextView textThird
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.dealButton1 = dealButton1;
        this.dealButton2 = dealButton2;
        this.dealButton3 = dealButton3;
        this.dealButton4 = dealButton4;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.chipGroup = chipGroup;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

}
