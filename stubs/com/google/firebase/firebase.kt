// Stand-in for the common registrar's version-string cleanup.
package com.google.firebase

object FirebaseCommonRegistrar { @JvmStatic fun a(value: String) = value.replace(' ', '_').replace('/', '_') }
