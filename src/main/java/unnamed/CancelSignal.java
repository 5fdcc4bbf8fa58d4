package unnamed;

public final class CancelSignal {
    public boolean cancelled;
    public CancelListener cancelListener;
    // true while cancel() is notifying the listener
    public boolean busy;

    /**
     * Sets the listener to be notified when this signal is cancelled.
     * If the signal has already been cancelled, the listener is invoked
     * right away on the calling thread.
     * <p>
     * Only one listener may be set; a later call replaces it.
     * </p>
     *
     * @param listener
     *            The cancellation listener, or null to remove it.
     */
    public void setCancelListener(CancelListener listener) {
        synchronized (this) {
            // Waits while cancel() is still notifying, so a listener swap cannot overlap that
            // callback. Interrupts are swallowed and the wait repeats.
            while (busy) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            // Setting the same listener again returns early, so it is not invoked a second time
            // after cancellation.
            if (cancelListener == listener) {
                return;
            }
            cancelListener = listener;
            if (!cancelled || listener == null) {
                return;
            }
        }
        // Runs outside the lock, so the callback never holds this monitor.
        listener.onCancel();
    }

    /**
     * Cancels this signal and notifies the listener, if any, on the calling
     * thread.
     * <p>
     * Calls after the first have no effect.
     * </p>
     */
    public void cancel() {
        CancelListener listener;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            // busy is set in the same block as cancelled, so setCancelListener blocks until
            // notification ends.
            busy = true;
            listener = cancelListener;
        }
        if (listener != null) {
            try {
                listener.onCancel();
            } finally {
                // The finally clears busy even if onCancel throws; otherwise waiters in
                // setCancelListener would block forever.
                synchronized (this) {
                    busy = false;
                    notifyAll();
                }
            }
        } else {
            synchronized (this) {
                busy = false;
                notifyAll();
            }
        }
    }

    /**
     * Receives cancellation notifications.
     */
    public interface CancelListener {
        /**
         * Called when the signal is cancelled. It may run on whichever thread
         * cancels the signal or sets the listener, so it should be written in
         * a thread-safe manner.
         */
        public void onCancel();
    }
}
