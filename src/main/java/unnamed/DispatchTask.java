/*
 * Runnable that hands one Response to the dispatcher's handler and flushes the handler right after
 * each dispatch.
 */
package unnamed;

import com.amazon.utils.Response;

final class DispatchTask implements Runnable {
  private EventDispatcher dispatcher;
  private Response event;

  DispatchTask(EventDispatcher dispatcher, Response event) {
    this.dispatcher = dispatcher;
    this.event = event;
  }

  @Override public final void run() {
    dispatcher.handler.dispatch(event);
    dispatcher.handler.flush();
  }
}
