/*
 * Packs an int argument and a GpsCameraActivity into a Runnable that calls one of three static
 * activity methods, chosen by kind: 0 calls hideFocusRing, 1 calls savePendingAsync and any other
 * value calls onCameraBound.
 */
package church.apostoliccommunity.accmobile;

public final class GpsCameraDispatchTask implements Runnable {
   public final int kind;
   public final int value;
   public final GpsCameraActivity activity;

   /**
    * This constructor always sets kind 0; its parameter order differs from the three-argument
    * constructor, which takes the activity first.
    */
   public GpsCameraDispatchTask(int value, GpsCameraActivity activity) {
      this.kind = 0;
      this.value = value;
      this.activity = activity;
   }

   public GpsCameraDispatchTask(GpsCameraActivity activity, int value, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.value = value;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         GpsCameraActivity.hideFocusRing(this.value, this.activity);
         break;
      case 1:
         GpsCameraActivity.savePendingAsync(this.value, this.activity);
         break;
      default:
         GpsCameraActivity.onCameraBound(this.value, this.activity);
      }

   }
}
