package com.torrorix.hotdeals.util.chromeCustomTab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bindingutils.startShareChooser

/** The custom tab's share button: shares the page's text and URL. */
class CustomTabsBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val text = listOfNotNull(intent.getStringExtra("extra.share.text"), intent.getStringExtra("extra.share.url"))
        context.startShareChooser("", text.joinToString(" "))
    }
}
