/*
 * Enumerates two app languages, Turkish and English, in declaration order.
 */
package com.torrorix.hotdeals.core.model.model

enum class AppLanguage {
    TURKISH,
    ENGLISH,
}
