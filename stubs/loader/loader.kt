// Stand-in for the image loader's model-loader factories.
package loader

import android.content.res.AssetManager

interface SourceLoader
class LoaderRegistry
interface LoaderFactory { fun createDrawable(registry: LoaderRegistry): SourceLoader }
interface AssetSourceFactory { fun createAssetFetcher(assets: AssetManager, path: String): com.bumptech.glide.load.data.d_2 }
class AssetModelLoader(@JvmField val assets: AssetManager, @JvmField val kind: Int, @JvmField val factory: AssetSourceFactory) : SourceLoader
