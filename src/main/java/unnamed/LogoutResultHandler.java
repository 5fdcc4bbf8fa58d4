/*
 * Clears the stored login and token only after BaseRespExtractor.apply returns; if it throws, both
 * lines are skipped and the exception leaves accept.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.LoginInfo;

/**
 * Runs on the IO thread with the deletion answer: a delivered code 0 drops the stored login and
 * token; anything else fails the chain with the server's message.
 */
public class LogoutResultHandler implements Consumer<Object> {
    public final LogoutPresenter presenter;

    public LogoutResultHandler(LogoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        new BaseRespExtractor(null).apply(o);
        LoginInfo.clear();
        ServerConfig.token = "";
    }
}
