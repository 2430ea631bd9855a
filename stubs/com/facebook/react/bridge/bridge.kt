// Stand-in for React Native's application context.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

open class ReactApplicationContext(base: Context) : ContextWrapper(base)
