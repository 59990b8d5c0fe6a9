/*
 * Shows a sponsor's company in a list item by loading the company image into the image view and
 * writing the company name into the text view. setSponsor marks bit 0x1 and requests a rebind.
 * executeBindings reads sponsor.company once and updates both views when either the sponsor bit or
 * the full-refresh bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingutils.ImageViewKt;

public class SponsorItemBinding extends SponsorItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 is the sponsor and 0x2 a full refresh, set by invalidateAll.
     */
    private long mDirtyFlygs = -1L;

    static {
        sIncludes = null;
        // No id lookups are needed: both children and the root are found through the layout's
        // binding tags, filling slots 0 to 2.
        sViewsWithIds = null;
    }

    public SponsorItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SponsorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.image.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlygs = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlygs != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 sets the sponsor; other ids return false.
        if (4 == variableId) {
            setSponsor((com.torrorix.hotdeals.core.model.model.SponsorDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSponsor(com.torrorix.hotdeals.core.model.model.SponsorDto Sponsor) {
        this.mSponsor = Sponsor;
        // The bit is set under the lock so a concurrent executeBindings cannot lose it between
        // reading and clearing the flags.
        synchronized(this) {
            mDirtyFlygs |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlygs = 0;
        // Flags are copied and cleared together, so a change that arrives during the pass sets
        // fresh bits and is picked up by the next rebind.
        synchronized(this) {
            dirtyFlygs = mDirtyFlygs;
            mDirtyFlygs = 0;
        }
        java.lang.String SponsorCompanyImage = null;
        java.lang.String SponsorCompanyName = null;
        com.torrorix.hotdeals.core.model.model.SponsorDto sponsor = mSponsor;
        com.torrorix.hotdeals.core.model.model.CompanyDto SponsorCompany = null;

        if ((dirtyFlygs & 0x3L) != 0) {



                // A null sponsor, or a sponsor with no company, leaves both the image and the name
                // null.
                if (sponsor != null) {
                    // read Sponsor.company
                    SponsorCompany = sponsor.getCompany();
                }


                if (SponsorCompany != null) {
                    // read Sponsor.company.image
                    SponsorCompanyImage = SponsorCompany.getImage();
                    // read Sponsor.company.name
                    SponsorCompanyName = SponsorCompany.getName();
                }
        }
        if ((dirtyFlygs & 0x3L) != 0) {

            // Example: a company with a name and an image writes both values. A null sponsor
            // passes a null image and clears the name. Null is passed for both drawable arguments.
            ImageViewKt.loadImage(this.image, SponsorCompanyImage, null, null, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, SponsorCompanyName);
        }
    }
}
