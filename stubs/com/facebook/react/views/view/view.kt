// Stands for React Native's edge-to-edge view flag.
package com.facebook.react.views.view

var isEdgeToEdgeFeatureFlagOn = false
  private set

fun setEdgeToEdgeFeatureFlagOn() { isEdgeToEdgeFeatureFlagOn = true }
