/*
 * Handles a socket timeout for the watchdog. newTimeoutException builds a SocketTimeoutException
 * with the message "timeout" and chains the given cause when there is one. closeSocket closes the
 * socket and logs close failures at WARNING.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import javax.annotation.Nullable;

final class SocketTimeout extends TimeoutWatchdog {
  private Socket socket;

  SocketTimeout(Socket socket) {
    this.socket = socket;
  }

  @Override protected final IOException newTimeoutException(@Nullable IOException cause) {
    InterruptedIOException ioe = new SocketTimeoutException("timeout");
    if (cause != null) {
      ioe.initCause(cause);
    }
    return ioe;
  }

  @Override protected final void closeSocket() {
    try {
      socket.close();
    } catch (Exception e) {
      SocketIo.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
    } catch (AssertionError e) {
      if (SocketIo.isIgnorableAssertion(e)) {
        SocketIo.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      } else {
        throw e;
      }
    }
  }
}
