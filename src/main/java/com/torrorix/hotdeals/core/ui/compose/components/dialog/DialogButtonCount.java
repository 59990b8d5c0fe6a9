package com.torrorix.hotdeals.core.ui.compose.components.dialog;

import R5.a_2;
import R5.b_2;

public enum DialogButtonCount {
    SINGLE, TWO;

    /**
     * Built once at class load, listing constants in declaration order.
     */
    private static final a_2 ENTRIES = b_2.a(
            new DialogButtonCount[]{SINGLE, TWO});

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
