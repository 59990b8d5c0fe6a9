/*
 * Binds one comment row. setComment stores a CommentDto, sets dirty bit 1 and requests a rebind;
 * executeBindings then copies the comment's message, rating count, time text, author name and
 * author image into the row's views. Bit 2 marks a full invalidation, so executeBindings acts when
 * either bit is set (mask 3). Setters and executeBindings touch the flags under the instance lock,
 * and the pass snapshots and clears them before reading the comment, so a change made during a
 * pass raises a new bit for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingutils.ImageViewKt;

import com.torrorix.hotdeals.core.model.model.CommentDto;
import com.torrorix.hotdeals.core.model.model.UserDto;
import com.google.android.material.imageview.ShapeableImageView;

import com.torrorix.hotdeals.R;

public class CommentItemBinding2 extends CommentItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps six layout ids to array slots 6 to 11, so mapBindings places those views by id; slots 0
     * to 5 hold the views it finds by binding tag.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    /**
     * Receives the comment author's image through loadImage, with the placeholder drawable
     * supplied alongside.
     */
    @NonNull
    private final ShapeableImageView avatarView;
    /**
     * Bit 1 means a new comment and bit 2 a full invalidation; 0 means the views match the current
     * state.
     */
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    public CommentItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 12-slot array, which the private
        // constructor casts into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    private CommentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[10], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[9], (LinearLayout) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        // Overwritten by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the tags mapBindings used to find these views; setRootTag below then stores the
        // binding on the root.
        constraintLayout.setTag(null);
        ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[1];
        this.avatarView = shapeableImageView;
        shapeableImageView.setTag(null);
        this.messageText.setTag(null);
        this.ratingCountText.setTag(null);
        this.timeText.setTag(null);
        this.usernameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2 and drops a pending comment bit, since a full pass rereads the
            // comment anyway.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1, the comment, is accepted; any other id returns false so the caller
        // knows this layout lacks that variable.
        if (1 != variableId) {
            return false;
        }
        setComment((CommentDto) variable);
        return true;
    }

    public void setComment(@Nullable CommentDto comment) {
        // The field is written before the dirty bit is raised, so the pass triggered below reads
        // the new comment.
        this.comment = comment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners registered for property id 1, the same id setVariable maps to the
        // comment.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String ratingCountJavaLangString;
        UserDto userDto;
        String message;
        String image;
        String time;
        String userName;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setComment arriving during this pass raises
            // a fresh bit and its rebind is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CommentDto commentDto = this.comment;
        // Mask 3 covers both bits. After setComment the flags are 1, and after invalidateAll they
        // are 2. Both 1 & 3 and 2 & 3 are non-zero, so either case reads the comment.
        if ((dirtyFlags & 3) != 0) {
            if (commentDto != null) {
                message = commentDto.getMessage();
                ratingCountJavaLangString = commentDto.getRatingCount();
                userDto = commentDto.getUser();
                time = commentDto.getTimeText();
            } else {
                message = null;
                ratingCountJavaLangString = null;
                userDto = null;
                time = null;
            }
            // A missing comment or rating count stays null, so the view is left empty.
            // A comment without a user leaves both image and username null. The avatar then gets
            // only the placeholder drawable.
            if (userDto != null) {
                image = userDto.getImage();
                userName = userDto.getUsername();
            } else {
                userName = null;
                image = null;
            }
        } else {
            // With no dirty bit every value stays null, but the block that would use them is
            // skipped under the same mask.
            ratingCountJavaLangString = null;
            userName = null;
            time = null;
            message = null;
            image = null;
        }
        if ((3 & dirtyFlags) != 0) {
            // Passes the same placeholder drawable in both drawable positions.
            ImageViewKt.loadImage(this.avatarView, image, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.userPlaceholder), AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.userPlaceholder), true, false);
            TextViewBindingAdapter.setText(this.messageText, message);
            TextViewBindingAdapter.setText(this.ratingCountText, ratingCountJavaLangString);
            TextViewBindingAdapter.setText(this.timeText, time);
            TextViewBindingAdapter.setText(this.usernameText, userName);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Ids for views that are not bound to data. mapBindings uses them to fill slots 6 to 11,
        // and the constructor casts those slots into the base fields.
        sparseIntArray.put(R.id.commentContainer, 6);
        sparseIntArray.put(R.id.commentInnerLayout, 7);
        sparseIntArray.put(R.id.commentRow, 8);
        sparseIntArray.put(R.id.commentFooter, 9);
        sparseIntArray.put(R.id.commentIcon, 10);
        sparseIntArray.put(R.id.commentSecondaryIcon, 11);
    }
}
