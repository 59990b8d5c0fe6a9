/*
 * Fixed Compose dimensions kept in one object. Each property except dimens is a Dp built from a
 * literal, and each function returns one of those properties or a literal, so screens can ask for
 * the same size under several names. Nothing changes after the object is initialized.
 */
package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing and size values shared by the Compose screens. Some names are read both as a property
 * and as a function; both forms give the same value.
 */
object AppDimens {
    /** The same object, for callers that read the values through `AppDimens.dimens`. */
    val dimens: AppDimens get() = this

    /**
     * The three base steps double each time: 4, 8 and 16 dp.
     */
    val small: Dp = 4.dp
    val medium: Dp = 8.dp
    val large: Dp = 16.dp

    /**
     * Names that share a value are still separate fields. Changing spacingSmall, for example,
     * leaves smallSpacing and smallPadding at 4.dp.
     */
    val spacingExtraSmall: Dp = 2.dp
    val smallSpacing: Dp = 4.dp
    val spacingSmall: Dp = 4.dp
    val smallPadding: Dp = 4.dp
    val spacing: Dp = 8.dp
    val defaultSpacing: Dp = 8.dp
    val itemSpacing: Dp = 8.dp
    val padding: Dp = 8.dp
    val imagePadding: Dp = 8.dp
    val cardPadding: Dp = 8.dp
    val buttonSpacing: Dp = 8.dp
    val dividerTopPadding: Dp = 8.dp
    val verticalPadding: Dp = 8.dp
    val screenVerticalPadding: Dp = 8.dp
    val spacingMedium: Dp = 12.dp
    val spaceMedium: Dp = 12.dp
    val buttonHorizontalPadding: Dp = 12.dp
    val horizontalPadding: Dp = 16.dp
    val screenHorizontalPadding: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val contentPadding: Dp = 16.dp
    val spacingLarge: Dp = 16.dp
    val spaceLarge: Dp = 16.dp
    val groupSpacing: Dp = 16.dp
    val spacingExtraLarge: Dp = 24.dp
    val spacingHuge: Dp = 32.dp
    val iconSize: Dp = 24.dp

    /**
     * Each of these functions returns a field, not a copy of its literal, so spacingSm() follows
     * any change to spacingSmall. Note that paddingMedium() reads spacingMedium (12.dp), not
     * medium (8.dp).
     */
    fun spacingXs(): Dp = spacingExtraSmall
    fun spacingSm(): Dp = spacingSmall
    fun spacingMd(): Dp = spacing
    fun spacingLg(): Dp = spacingLarge
    fun spacingXl(): Dp = spacingExtraLarge
    fun smallSpacing(): Dp = smallSpacing
    fun spacingSmall(): Dp = spacingSmall
    fun spacing(): Dp = spacing
    fun itemSpacing(): Dp = itemSpacing
    fun defaultSpacing(): Dp = defaultSpacing
    /**
     * contentSpacing(), verticalSpacing(), horizontalSpacing() and gridSpacing() all read spacing,
     * which is 8.dp, as commentTopPadding() does below.
     */
    fun contentSpacing(): Dp = spacing
    fun verticalSpacing(): Dp = spacing
    fun horizontalSpacing(): Dp = spacing
    fun gridSpacing(): Dp = spacing
    fun padding(): Dp = padding
    fun paddingMedium(): Dp = spacingMedium
    fun verticalPadding(): Dp = verticalPadding
    fun horizontalPadding(): Dp = horizontalPadding
    fun screenPadding(): Dp = screenPadding
    fun contentPadding(): Dp = contentPadding
    fun spacerHeight(): Dp = spacingLarge
    fun sectionSpacing(): Dp = spacingLarge
    fun retrySpacing(): Dp = spacingLarge
    fun commentTopPadding(): Dp = spacing
    /**
     * The input corner radius reuses spacingLarge, so it moves with the large spacing (16.dp).
     */
    fun inputCornerRadius(): Dp = spacingLarge
    /**
     * iconSizeSm, closeIconSize, categoryIconSize and headerHeight return literals with no field
     * behind them: 16, 20, 48 and 56 dp.
     */
    fun iconSizeSm(): Dp = 16.dp
    fun iconSizeMd(): Dp = iconSize
    fun iconSize(): Dp = iconSize
    fun closeIconSize(): Dp = 20.dp
    fun categoryIconSize(): Dp = 48.dp
    fun headerHeight(): Dp = 56.dp
}
