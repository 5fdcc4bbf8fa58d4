/*
 * Applies a received HTTP/2 settings frame to the connection's peer settings, acknowledges it and
 * shifts stream send windows. Under the writer and manager locks it may clear the old settings,
 * merges in the new ones and measures the change in initial window size. The acknowledgement is
 * written while the writer lock is still held. A failed write closes the connection with
 * PROTOCOL_ERROR. After the locks are released, each open stream's write window is adjusted, and a
 * follow-up settings task is queued.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public class SettingsAckTask extends NamedRunnable {
   public final CallManager.Reader connection;
   public final boolean clearPrevious;
   public final Http2Settings settings;

   public SettingsAckTask(CallManager.Reader connection, String format, Object[] args, boolean clearPrevious, Http2Settings settings) {
      super(format, args);
      this.connection = connection;
      this.clearPrevious = clearPrevious;
      this.settings = settings;
   }

   @Override
   public void execute() {
      CallManager.Reader reader = this.connection;
      boolean clear = this.clearPrevious;
      Http2Settings newSettings = this.settings;
      long delta;
      Http2Stream[] streamsToUpdate;
      synchronized(reader.manager.writer) {
         synchronized(reader.manager) {
            // Read before the merge so the size change can be measured afterwards.
            int priorWindowSize = reader.manager.peerSettings.getInitialWindowSize();
            if (clear) {
               Http2Settings cleared = reader.manager.peerSettings;
               cleared.set = 0;
               Arrays.fill(cleared.values, 0);
            }

            Http2Settings peerSettings = reader.manager.peerSettings;
            // copy every setting flagged as present in the received frame
            for (int id = 0; id < 10; id++) {
               // Bit id of set marks setting id as present; with set equal to 0b10010, only ids 1
               // and 4 are copied.
               if ((1 << id & newSettings.set) != 0) {
                  peerSettings.setValue(id, newSettings.values[id]);
               }
            }

            int newWindowSize = reader.manager.peerSettings.getInitialWindowSize();
            streamsToUpdate = null;
            // A result of -1 counts as no change. With a prior size of 65535 and a new one of
            // 131070, delta is 65535 for every stream.
            if (newWindowSize != -1 && newWindowSize != priorWindowSize) {
               delta = newWindowSize - priorWindowSize;
               if (!reader.manager.streams.isEmpty()) {
                  // The streams are snapshotted into an array so their windows can be updated
                  // after the manager lock is released.
                  streamsToUpdate = reader.manager.streams.values()
                        .toArray(new Http2Stream[reader.manager.streams.size()]);
               }
            } else {
               delta = 0L;
            }
         }

         try {
            CallManager manager = reader.manager;
            manager.writer.applyAndAckSettings(manager.peerSettings);
         } catch (IOException e) {
            CallManager manager = reader.manager;
            CallState state = CallState.PROTOCOL_ERROR;
            manager.close(state, state, e);
         }
      }

      if (streamsToUpdate != null) {
         int count = streamsToUpdate.length;

         for(int index = 0; index < count; ++index) {
            Http2Stream stream = streamsToUpdate[index];
            synchronized(stream) {
               stream.writeWindow += delta;
               if (delta > 0L) {
                  // Only a larger window wakes threads waiting on the stream; a negative delta
                  // just lowers the allowance, which can go below zero.
                  stream.notifyAll();
               }
            }
         }
      }

      CallManager.executor.execute(new NamedSettingsTask(reader, "OkHttp %s settings", reader.manager.hostname));
   }
}
