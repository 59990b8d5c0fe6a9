package util

import android.content.res.Configuration

/** The part of [config] that changes which resource a resource URI resolves to: the night mode. */
fun configurationKey(config: Configuration): String =
    (config.uiMode and Configuration.UI_MODE_NIGHT_MASK).toString()
