// Stand-in for the Google Mobile Ads SDK's banner view (not served; no ad server here): shows a plain placeholder box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot: loading an ad shows a grey box of the ad size. */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Shows the placeholder box at the ad size (a standard banner when none was set, as from a layout). */
    public void loadAd(AdRequest request) {
        AdSize size = adSize != null ? adSize : AdSize.BANNER;
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(size.getHeight() * density));
        setBackgroundColor(Color.LTGRAY);
    }
}
