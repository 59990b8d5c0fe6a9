/*
 * Kinds of extra lottery rights, including admin and other sources.
 */
package com.torrorix.hotdeals.core.model.model

enum class LotteryExtraRightType {

    LOGINPERDAY
    ,EMAILVERIFYREFREGISTER
    ,GOTONAIRSHAREDDEAL
    ,ADMIN
    ,OTHER
}
