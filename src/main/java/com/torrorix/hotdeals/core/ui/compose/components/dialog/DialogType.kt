/*
 * Maps each kind of dialog to its display settings: the theme attributes for its gradient
 * background and top area, the raw resource for its header animation, and a default title. Every
 * entry passes a topBgColor equal to its own bgStartColor. No entry passes animRepeatCount, so
 * every entry keeps the default of -1.
 */
package com.torrorix.hotdeals.core.ui.compose.components.dialog

import androidx.annotation.AttrRes
import androidx.annotation.RawRes
import resources.DialogAnimations
import resources.DialogAttrs

/**
 * If an entry leaves out topBgColor, it takes the value of bgStartColor. The annotations mark the
 * colour values as attribute ids and headerImageRawRes as a raw resource id.
 */
enum class DialogType(
    @param:AttrRes val bgStartColor: Int,
    @param:AttrRes var bgEndColor: Int,
    @param:AttrRes var topBgColor: Int = bgStartColor,
    @param:RawRes var headerImageRawRes: Int,
    var defaultTitle: String = "",
    val animRepeatCount: Int = -1
) {
    /**
     * Entries read their ids from DialogAttrs and DialogAnimations, so a colour or animation is
     * changed there, not in this enum.
     */
    SUCCESS(
        bgStartColor = DialogAttrs.successBgStartColor,
        bgEndColor = DialogAttrs.successBgEndColor,
        topBgColor = DialogAttrs.successBgStartColor,
        headerImageRawRes = DialogAnimations.successHeader,
        defaultTitle = "Ba\u015far\u0131l\u0131"
    ),
    FAIL(
        bgStartColor = DialogAttrs.failBgStartColor,
        bgEndColor = DialogAttrs.failBgEndColor,
        topBgColor = DialogAttrs.failBgStartColor,
        headerImageRawRes = DialogAnimations.failHeader,
        defaultTitle = "Hata"
    ),
    INFO(
        bgStartColor = DialogAttrs.infoBgStartColor,
        bgEndColor = DialogAttrs.infoBgEndColor,
        topBgColor = DialogAttrs.infoBgStartColor,
        headerImageRawRes = DialogAnimations.infoHeader,
        defaultTitle = "Bilgi"
    ),
    UPDATE(
        bgStartColor = DialogAttrs.updateBgStartColor,
        bgEndColor = DialogAttrs.updateBgEndColor,
        topBgColor = DialogAttrs.updateBgStartColor,
        headerImageRawRes = DialogAnimations.updateHeader,
        defaultTitle = "Daha iyi bir deneyim i\u00e7in g\u00fcncelleme yap\u0131n"
    ),
    UNAUTHIORiZED(
        bgStartColor = DialogAttrs.unauthorizedBgStartColor,
        bgEndColor = DialogAttrs.unauthorizedBgEndColor,
        topBgColor = DialogAttrs.unauthorizedBgStartColor,
        headerImageRawRes = DialogAnimations.unauthorizedHeader,
        defaultTitle = "Bu alan\u0131 g\u00f6r\u00fcnt\u00fclemek i\u00e7in giri\u015f yap\u0131n"
    ),
}
