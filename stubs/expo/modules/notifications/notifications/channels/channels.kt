// Stand-in for the notification channels provider.
package expo.modules.notifications.notifications.channels

class AndroidXNotificationsChannelsProvider {
  companion object { @JvmStatic fun a() = AndroidXNotificationsChannelsProvider() }
}
