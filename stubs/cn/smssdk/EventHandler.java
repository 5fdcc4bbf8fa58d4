package cn.smssdk;

/**
 * Plain stand-in for the SMS code SDK's callback (sign-in SDK, not served): SMSSDK calls
 * afterEvent with the event, the result and the event's data.
 */
public abstract class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
