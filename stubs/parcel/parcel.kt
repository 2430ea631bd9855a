// Stand-in for the parcel helper's token.
package parcel

object ParcelHelper { @JvmField var token = 0 }
