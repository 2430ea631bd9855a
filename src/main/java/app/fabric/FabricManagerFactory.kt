package app.fabric

object FabricManagerFactory { @JvmField var id = 0 }
