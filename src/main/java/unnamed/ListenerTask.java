/*
 * Runs a connection listener's new-stream callback for one stream as a named task. If the callback
 * throws an I/O error, the failure is logged with the connection's name and the stream is closed
 * with a protocol error.
 */
package unnamed;

import java.io.IOException;

public class ListenerTask extends NamedRunnable {

  public final Http2Stream stream;
  public final Http2Connection.Reader reader;

  public ListenerTask(Http2Connection.Reader reader, String name, Object[] args, Http2Stream stream) {
    super(name, args);
    this.reader = reader;
    this.stream = stream;
  }
  @Override
  public void execute() {
    try {
      reader.outer.listener.onStream(stream);
    } catch (IOException e) {
      Platform.INSTANCE.log(4, "Http2Connection.Listener failure for " + reader.outer.name, e);

      try {
        stream.close(CallState.PROTOCOL_ERROR, e);
      } catch (IOException ignored) {
      }
    }

  }
}
