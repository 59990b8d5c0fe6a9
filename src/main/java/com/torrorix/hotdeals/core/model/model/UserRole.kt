/*
 * The two roles a user can have: ADMIN or USER.
 */
package com.torrorix.hotdeals.core.model.model

enum class UserRole {
    ADMIN, USER
}
