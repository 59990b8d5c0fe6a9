package auth

/** How the user signed in; its name goes to the login-success event. */
enum class LoginType { NORMAL, GOOGLE, FACEBOOK }
