/*
 * Delivers a FontLoader result to every listener queued in FontLoader.pendingRequests under one
 * key.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 将结果分发给该键下所有等待中的监听器，分发前先从等待表中移除该键
 */
public class EventDispatcher implements EventListener2<FontLoader.FontResult>{
   public final String eventKey;

   public EventDispatcher(String key){
      this.eventKey = key;
   }


   @Override
   public void dispatch(FontLoader.FontResult result) {
      ArrayList<EventListener2<FontLoader.FontResult>> eventListeners;
      synchronized (FontLoader.lock){
         eventListeners = FontLoader.pendingRequests.get(eventKey);
         if(eventListeners == null){
            return;
         }
         // Because the key is removed under the lock, a repeated dispatch for the same key finds
         // nothing and returns.
         FontLoader.pendingRequests.remove(eventKey);
      }
      // The listeners run only after the lock has been released.
      for (int i = 0; i < eventListeners.size(); i++) {
         EventListener2<FontLoader.FontResult> eventListener = eventListeners.get(i);
         eventListener.dispatch(result);
      }
   }
}
