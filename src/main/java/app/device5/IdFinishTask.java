/*
 * Delivers a finished ID read to the target EcgHandler's ecgIdListener. Action 2 passes firstIds
 * and action 3 passes secondIds, while any other action calls no listener. Both arrays are passed
 * exactly as given to the constructor.
 */
package app.device5;

public final class IdFinishTask implements Runnable {
   public final int[] firstIds;
   public final byte action;
   public final EcgHandler target;
   public final int[] secondIds;

   @Override
   public final void run() {
      EcgHandler handler = this.target;

      if (this.action == 2) {
         handler.ecgIdListener.readIdFinish(this.firstIds);
      } else {
         if (this.action == 3) {
            handler.ecgIdListener.readIdFinish(secondIds);
            return;
         }

         handler.getClass();
      }

   }

   public IdFinishTask(EcgHandler target, byte action, int[] firstIds, int[] secondIds) {
      this.target = target;
      this.action = action;
      this.firstIds = firstIds;
      this.secondIds = secondIds;
   }
}
