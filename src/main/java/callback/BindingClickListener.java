/*
 * Routes a view click to one of two callback shapes, tagged with the source id fixed at
 * construction. Each constructor sets one of mListener and mCallback and leaves the other null.
 */
package callback;

import android.view.View;

/** Generated-style click listener: forwards a view click with the binding's source id. */
public final class BindingClickListener implements View.OnClickListener {
  final Listener mListener;
  final ClickCallback mCallback;
  final int mSourceId;

  public BindingClickListener(Listener listener, int sourceId) {
    mListener = listener;
    mCallback = null;
    mSourceId = sourceId;
  }

  public BindingClickListener(ClickCallback callback, int sourceId) {
    mListener = null;
    mCallback = callback;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    // When mListener is null, as after the ClickCallback constructor, the click goes to mCallback
    // with the same id and view.
    if (mListener != null) mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    else mCallback.onClick(mSourceId, callbackArg_0);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);
  }

  public interface ClickCallback {
    void onClick(int sourceId, View view);
  }
}
