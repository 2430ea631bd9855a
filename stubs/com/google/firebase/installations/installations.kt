// Stand-in for the installations registrar.
package com.google.firebase.installations

class FirebaseInstallations(@JvmField val container: V2.c_2?)

object FirebaseInstallationsRegistrar { @JvmStatic fun a(c: V2.c_2?) = FirebaseInstallations(c) }
