package com.torrorix.hotdeals.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for one deal tag chip: its image, or its name when it has none.
 */
public abstract class ItemDeallistTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textTitle;

  protected ItemDeallistTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.textTitle = textTitle;
  }

  protected com.torrorix.hotdeals.core.model.model.TagDto mItem;

  public abstract void setItem(com.torrorix.hotdeals.core.model.model.TagDto item);
}
