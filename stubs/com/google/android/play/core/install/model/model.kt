// Stands for Google Play's in-app update constants.
package com.google.android.play.core.install.model

object AppUpdateType { const val FLEXIBLE = 0; const val IMMEDIATE = 1 }

/**
 * Only some statuses are defined here; Play Core's InstallStatus also has INSTALLING, FAILED and
 * CANCELED.
 */
object InstallStatus { const val UNKNOWN = 0; const val PENDING = 1; const val DOWNLOADING = 2; const val INSTALLED = 4; const val DOWNLOADED = 11 }

object UpdateAvailability { const val UPDATE_NOT_AVAILABLE = 1; const val UPDATE_AVAILABLE = 2 }
