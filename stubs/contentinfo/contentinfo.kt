// Stand-in for the API 31 content-info builder.
package contentinfo

/** The API 31 builder: clip and source given at once. */
class ContentInfoBuilderApi31(clip: android.content.ClipData, source: Int) : viewcompat.ContentInfoBuilder() { init { this.clip = clip; this.source = source } }
