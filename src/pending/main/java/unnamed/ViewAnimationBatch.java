/*
 * Groups ViewAnimator objects so they can be started and cancelled together with one shared start
 * delay, interpolator and listener. The started flag makes start run only when the batch is not
 * started and cancel run only when it is, so repeated calls do nothing. Settings are pushed onto
 * each animator only during start, so they must be set before it is called.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimationBatch {

   public Interpolator interpolator;
   public ViewBindingCallback listener;
   public boolean started;
   /**
    * -1 means no delay is applied; any value of zero or more is given to every animator on start.
    */
   public long startDelay = -1L;
   public final FadeAnimationListener updateListener = new FadeAnimationListener(this);
   public final ArrayList animations = new ArrayList<>();

   /**
    * Cancels every animator and clears started, which lets start run again.
    */
   public final void cancel() {
      if(!this.started) {
         return;
      }
      Iterator iterator = this.animations.iterator();

      while(iterator.hasNext()) {
         ViewAnimator animator = (ViewAnimator)iterator.next();
         animator.cancel();
      }

      this.started = false;
   }

   public final void start() {
      if(this.started) {
         return;
      }
      Iterator iterator = this.animations.iterator();

      while(iterator.hasNext()) {
         ViewAnimator animator = (ViewAnimator)iterator.next();
         long delay = this.startDelay;
         if(delay >= 0L) {
            animator.setStartDelay(delay);
         }

         // The interpolator is set on the view's animation, not on the animator, and only while
         // the view is still reachable.
         Interpolator interpolator = this.interpolator;
         if(interpolator != null) {
            View view = (View)animator.viewRef.get();
            if(view != null) {
               view.animate().setInterpolator(interpolator);
            }
         }

         // When a listener is set, each animator gets the shared updateListener built around this
         // batch, not the listener itself.
         if(this.listener != null) {
            animator.setListener(this.updateListener);
         }

         // The view is fetched again here; if its reference now yields null, this animator is
         // skipped without error.
         View target = (View)animator.viewRef.get();
         if(target != null) {
            target.animate().start();
         }
      }

      // Set only after every animator has been handled, so a failure partway leaves the batch
      // marked as not started.
      this.started = true;
   }
}
