/*
 * Abstract binding for the lottery join layout. It holds final references to a Lottie loading
 * animation, the root layout, a close image, a button container, an extra-rights RecyclerView and
 * a set of text views, plus a LotteryJoinResponseDto variable. Subclasses locate the views and
 * pass them to the constructor. They also implement setJoinResponse, and getJoinResponse reads the
 * stored value back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torrorix.hotdeals.core.model.response.LotteryJoinResponseDto;

public abstract class LotteryJoinBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final RecyclerView recyclerViewExtraRights;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView expiryText;

    @NonNull
    public final TextView participantsText;

    @NonNull
    public final TextView winnerText;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final TextView statusText;

    /**
     * Protected so a subclass's setJoinResponse can store into it and its binding pass can read
     * it. It stays null until a value is set, since the constructor never assigns it.
     */
    protected LotteryJoinResponseDto joinResponse;

    /**
     * The views arrive already located and are stored in parameter order, so a caller that swaps
     * two arguments of the same type puts the wrong view in a field. localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected LotteryJoinBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView loadingAnimation, ConstraintLayout rootLayout, TextView titleText, AppCompatImageView closeImage, LinearLayout buttonContainer, RecyclerView recyclerViewExtraRights, TextView descriptionText, TextView priceText, TextView expiryText, TextView participantsText, TextView winnerText, TextView resultText, TextView countdownText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.buttonContainer = buttonContainer;
        this.recyclerViewExtraRights = recyclerViewExtraRights;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.expiryText = expiryText;
        this.participantsText = participantsText;
        this.winnerText = winnerText;
        this.resultText = resultText;
        this.countdownText = countdownText;
        this.statusText = statusText;
    }

    /**
     * Returns what was last stored in joinResponse, or null if nothing has been stored yet.
     */
    public LotteryJoinResponseDto getJoinResponse() {
        return joinResponse;
    }

    /**
     * Each implementation decides how a new response, possibly null, reaches the views.
     */
    public abstract void setJoinResponse(@Nullable LotteryJoinResponseDto joinResponse);
}
