/*
 * Declares the image and name views of a sponsor list item and the sponsor variable; the subclass
 * setter stores the sponsor in mSponsor, and it is read when bindings run.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.SponsorDto;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class SponsorItemBaseBinding extends ViewDataBinding {

    public final ShapeableImageView image;
    public final TextView nameText;


    protected SponsorItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView image
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.image = image;
        this.nameText = nameText;
    }

    protected SponsorDto mSponsor;

}
