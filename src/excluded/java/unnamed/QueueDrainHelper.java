/*
 * Static helpers that serialize signals to an Observer2 through a shared AtomicInteger work
 * counter and an ErrorCollector; each observer needs the same counter and collector passed to all
 * three methods. onNext emits only while the counter is 0, and a terminal signal is delivered by
 * whichever call holds the counter at the moment it leaves 0. Once a terminal signal is counted,
 * the counter never returns to 0, so these helpers deliver at most one terminal signal.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class QueueDrainHelper {
   public static <T> void onNext(Observer2<? super T> observer, T value, AtomicInteger wip, ErrorCollector errors) {
      // If the counter is not 0, because another emission or a terminal signal is in progress, the
      // value is dropped.
      if(wip.get() == 0 && wip.compareAndSet(0, 1)) {
         observer.onNext(value);
         // A terminal signal arrived while emitting; deliver it now
         if(wip.decrementAndGet() != 0) {
            Throwable error = errors.terminate();
            if(error != null) {
               observer.onError(error);
            } else {
               observer.onComplete();
            }
         }
      }

   }

   public static void onComplete(Observer2<?> observer, AtomicInteger wip, ErrorCollector errors) {
      // Only the caller that moves the counter off 0 delivers; otherwise a running onNext sees the
      // raised count on its decrement and delivers instead.
      if(wip.getAndIncrement() == 0) {
         Throwable error = errors.terminate();
         if(error != null) {
            observer.onError(error);
         } else {
            observer.onComplete();
         }
      }

   }

   public static void onError(Observer2<?> observer, Throwable error, AtomicInteger wip, ErrorCollector errors) {
      // An error the collector refuses goes to RxPlugins.onError instead of the observer.
      if(errors.tryAddError(error)) {
         if(wip.getAndIncrement() == 0) {
            observer.onError(errors.terminate());
         }
      } else {
         RxPlugins.onError(error);
      }

   }
}
