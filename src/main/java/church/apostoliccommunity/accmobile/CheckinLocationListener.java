/*
 * Handles location updates for a check-in and reports each outcome to CheckinLocationModule
 * through finish, passing either a location or an error message but never both. A fix that fails
 * the accuracy or age test causes no call at all, so the module keeps waiting for a later update
 * or for its own timeout.
 */
package church.apostoliccommunity.accmobile;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

public final class CheckinLocationListener implements LocationListener {
   public final CheckinLocationModule module;

   public CheckinLocationListener(CheckinLocationModule module) {
      this.module = module;
   }

   /**
    * Age is measured on the elapsed-realtime clock, so changes to wall-clock time do not affect
    * it; a fix 61 s old gives a difference of 61,000,000,000 ns, above the limit, and is dropped
    * without notice.
    */
   @Override
   public final void onLocationChanged(Location location) {
      Intrinsics.checkNotNullParameter(location, "location");
      boolean fromMockProvider = location.isFromMockProvider();
      // A mock fix ends the check-in at once with an error, whatever its accuracy or age.
      if(fromMockProvider) {
         this.module.finish(null, "Lokasi simulasi tidak dapat digunakan untuk check-in.");
      } else if(location.hasAccuracy() && location.getAccuracy() <= 50.0F && 60000000000L >= SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) {
         // Accept only fixes within 50 m that are at most 60 seconds old.
         this.module.finish(location, null);
      }

   }

   /**
    * The provider callbacks only check for null and leave the check-in running.
    */
   @Override
   public final void onProviderDisabled(String provider) {
      Intrinsics.checkNotNullParameter(provider, "provider");
   }

   @Override
   public final void onProviderEnabled(String provider) {
      Intrinsics.checkNotNullParameter(provider, "provider");
   }

   @Override
   public final void onStatusChanged(String provider, int status, Bundle extras) {
   }
}
