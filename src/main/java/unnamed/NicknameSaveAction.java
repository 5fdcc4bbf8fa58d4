/*
 * Checks and stores the nickname reply as a side step in the chain.
 */
package unnamed;

/**
 * Runs on the IO thread with the nickname answer: a delivered code 0 stores the nickname in
 * LoginInfo (NickNameSaveMapper), anything else fails the chain.
 */
public class NicknameSaveAction implements Consumer<Object> {
    public final NickNamePresenter presenter;
    public final String nickname;

    public NicknameSaveAction(NickNamePresenter presenter, String nickname) {
        this.presenter = presenter;
        this.nickname = nickname;
    }

    @Override
    public void accept(Object response) {
        // A Consumer leaves the item as it is, so the response still moves downstream; if the
        // mapper throws, the chain fails.
        new NickNameSaveMapper(presenter, nickname).apply(response);
    }
}
