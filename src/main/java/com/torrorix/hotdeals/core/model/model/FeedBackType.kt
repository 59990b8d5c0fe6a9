/*
 * Names the three categories a feedback entry can be filed under.
 */
package com.torrorix.hotdeals.core.model.model

enum class FeedBackType {

    SUGGESTION, COMPLIANT, COOPERATION
}
