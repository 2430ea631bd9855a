/*
 * Wraps one of two CheckinLocationModule callbacks as a Runnable, chosen by kind, so it can be
 * posted to run later.
 */
package church.apostoliccommunity.accmobile;

public final class CheckinLocationRunnable implements Runnable {
   public final int kind;
   public final CheckinLocationModule module;

   public CheckinLocationRunnable(CheckinLocationModule module, int kind) {
      this.kind = kind;
      this.module = module;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         CheckinLocationModule.onInvalidate(this.module);
         break;
      // Every kind other than 0 runs the timeout callback.
      default:
         CheckinLocationModule.onTimeout(this.module);
      }

   }
}
