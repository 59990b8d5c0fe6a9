package com.google.firebase.crashlytics.internal.common

/** Contains the firebase installation identifier (FID) and authToken. */
data class FirebaseInstallationId(
  /** The firebase installation identifier. */
  val fid: String?,

  /** The auth token corresponding to the firebase installation identifier. */
  val authToken: String?,
)
