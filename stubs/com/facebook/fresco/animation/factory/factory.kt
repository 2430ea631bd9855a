// Stand-in for Fresco's animated factory: its lazily made image builder [e], executor [a] and config [k].
package com.facebook.fresco.animation.factory

class AnimatedFactoryV2Impl(@JvmField val a: Any? = null, @JvmField val k: Any? = null) { @JvmField var e: animatedimage.AnimatedImageBuilder? = null }
