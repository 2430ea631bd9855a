/*
 * Runs one of eleven actions on a GpsCameraActivity as a Runnable, chosen by kind. Kinds 0 to 7
 * each call a static activity method. Kind 8 only clears the busy flag, while kind 9 and every
 * higher value clear it and also write a message to the status TextView.
 */
package church.apostoliccommunity.accmobile;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class GpsCameraUiTask implements Runnable {
   public final int kind;
   public final GpsCameraActivity activity;

   public GpsCameraUiTask(int kind, GpsCameraActivity activity) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      GpsCameraActivity target = this.activity;
      switch(this.kind) {
      case 0:
         GpsCameraActivity.showVideoSaveError(target);
         break;
      case 1:
         GpsCameraActivity.finishSave(target);
         break;
      case 2:
         GpsCameraActivity.showSaveFailed(target);
         break;
      case 3:
         GpsCameraActivity.deletePendingFile(target);
         break;
      case 4:
         GpsCameraActivity.runUiUpdate(target);
         break;
      case 5:
         GpsCameraActivity.notifySaved(target);
         break;
      case 6:
         GpsCameraActivity.onSavedFromPending(target);
         break;
      case 7:
         GpsCameraActivity.showSaveError(target);
         break;
      case 8:
         target.busy = false;
         break;
      case 9:
         target.busy = false;
         // Reading status before it has been set throws UninitializedPropertyAccessException from
         // the Intrinsics call; the following throw is never reached.
         TextView processStatus = target.status;
         if(processStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("status");
            throw null;
         }

         // The message passes through tr, so the text shown is whatever tr returns for it.
         processStatus.setText(target.tr("Foto gagal diproses. Coba lagi."));
         break;
      // Every kind above 9 lands here and shows a different message from kind 9.
      default:
         target.busy = false;
         TextView captureStatus = target.status;
         if(captureStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("status");
            throw null;
         }

         captureStatus.setText(target.tr("Pemotretan gagal. Coba lagi."));
      }

   }
}
