// Stands for React Native's Fabric component factory: it keeps the registries added to it.
package com.facebook.react.fabric

class ComponentFactory { val registries = mutableListOf<Any>() }
