// Stand-in for an image source that forwards images.
package imagereaders

class ForwardingImageSource : core.ImageSource
