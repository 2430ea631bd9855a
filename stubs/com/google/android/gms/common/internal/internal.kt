// Stand-in for the services client base: q() gives the connected service interface.
package com.google.android.gms.common.internal

abstract class a_2 { abstract fun q(): Any }
