/*
 * Checks the handler's activity when the request starts, and calls dispose on the given Disposable
 * if that activity is null or finishing; otherwise it does nothing.
 */
package unnamed;

/**
 * Runs when the check-in request is subscribed: a click while the handler's host is already
 * closing cancels the request.
 */
public class CheckInStartAction implements Consumer<Disposable> {
    public final CheckInHandler handler;

    public CheckInStartAction(CheckInHandler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Disposable disposable) {
        if (handler.getActivity() == null || handler.getActivity().isFinishing()) {
            disposable.dispose();
        }
    }
}
