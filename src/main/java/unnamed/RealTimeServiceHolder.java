/*
 * Listens on a WebSocket on behalf of a RealTimeService and keeps that service's socketReady flag
 * in step with the connection. On open it sends a registration message. On each action-1 message
 * it writes the sender and text into the stored left-side chat data of every chat widget. It then
 * asks for the chat widgets to be redrawn.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.SocketMsg;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.service.widget.RealTimeService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.gson.Gson;

import org.litepal.LitePal;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class RealTimeServiceHolder extends WebSocketListener {

    public final RealTimeService realTimeService;

    public RealTimeServiceHolder(RealTimeService realTimeService) {
        this.realTimeService = realTimeService;
    }

    /** The socket is open: sending is allowed, and the relay learns who listens here (action 0). */
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        realTimeService.socketReady = true;
        webSocket.send(new Gson().toJson(new SocketMsg().setAction(0)
                .setSender(realTimeService.userNick).setToken(ServerConfig.getToken())));
    }

    /** A message from the other party (action 1) goes into every chat widget's left bubble. */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Gson yields null for empty text, and the check below drops that case along with every
        // action other than 1.
        SocketMsg msg = new Gson().fromJson(text, SocketMsg.class);
        if (msg == null || msg.getAction() != 1) {
            return;
        }
        // Only rows of the chat type are selected. Each row is reloaded with eager loading so its
        // widget feature and chat data are filled in.
        for (AppWidget row : LitePal.where("appWidgetType = ?", String.valueOf(WidgetType.CHAT.typeId))
                .find(AppWidget.class)) {
            AppWidget widget = LitePal.find(AppWidget.class, row.getId(), true);
            LeftChatData otherChatData = widget.getWidgetFeature().getOtherChatData();
            otherChatData.setNick(msg.getSender());
            otherChatData.setContent(msg.getMsg());
            // Writes the new nick and content back to the database row with that id.
            otherChatData.update(otherChatData.getId());
        }
        // The redraw is requested once after the loop, not once per widget.
        FrameWorkWidget.updateWidgetType(realTimeService, WidgetType.CHAT);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        // Both a normal close and a failure clear the flag.
        realTimeService.socketReady = false;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        realTimeService.socketReady = false;
    }
}
