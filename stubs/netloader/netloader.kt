// Stand-in for the image loader's network model loader.
package netloader

class NetworkModelLoader(@JvmField val cache: pool.CacheStore) : loader.SourceLoader
