/*
 * Enumerates two dialog button counts, SINGLE and TWO, and exposes them as a Kotlin EnumEntries
 * list.
 */
package com.torrorix.hotdeals.core.ui.compose.components.dialog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DialogButtonCount {
    SINGLE, TWO;

    /**
     * Built once at class load in declaration order, so getEntries() returns this same instance on
     * every call.
     */
    private static final EnumEntries<DialogButtonCount> ENTRIES = EnumEntriesKt.enumEntries(
            new DialogButtonCount[]{SINGLE, TWO});

    public static EnumEntries<DialogButtonCount> getEntries() {
        return ENTRIES;
    }
}
