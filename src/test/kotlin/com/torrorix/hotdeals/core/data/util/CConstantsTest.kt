package com.torrorix.hotdeals.core.data.util

import android.util.Base64
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The native keys come Base64-encoded, as their callers decode them; here they decode to placeholders. */
@RunWith(RobolectricTestRunner::class)
class CConstantsTest {
    @Test
    fun keysDecodeToPlaceholders() {
        listOf(
            CConstants.getAppFlyerAppId(), CConstants.getFirebaseSenderId(),
            CConstants.getNetmeraApiKey(), CConstants.getGoogleServerClientId()
        ).forEach {
            assertTrue(String(Base64.decode(it, Base64.DEFAULT)).startsWith("placeholder-"))
        }
    }
}
