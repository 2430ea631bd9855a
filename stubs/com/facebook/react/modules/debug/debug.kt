// Stand-in for the dev-settings module.
package com.facebook.react.modules.debug

open class DevSettingsModule
