/*
 * Daemon thread that, in a loop, takes the next expired AsyncTimeout while holding the
 * AsyncTimeout class lock, then calls timedOut after releasing it. It stops when awaitTimeout
 * returns head itself, and it clears head as it stops.
 */
package unnamed;

final class TimeoutWatchdog extends Thread {
   TimeoutWatchdog() {
      super("Okio Watchdog");
      this.setDaemon(true);
   }

   @Override
   public final void run() {
      while(true) {
         // An InterruptedException is swallowed, and the loop starts again.
         try {
            while(true) {
               AsyncTimeout timedOut;
               synchronized(AsyncTimeout.class) {
                  timedOut = AsyncTimeout.awaitTimeout();
                  if (timedOut == null) {
                     continue;
                  }

                  if (timedOut == AsyncTimeout.head) {
                     AsyncTimeout.head = null;
                     return;
                  }
               }

               // Runs after the lock is released, so the callback does not hold the class lock.
               timedOut.timedOut();
            }
         } catch (InterruptedException e) {
         }
      }
   }
}
