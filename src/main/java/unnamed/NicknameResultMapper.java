/*
 * Checks the nickname search reply and passes on only its user list.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.QueryUserResp;

/**
 * The nickname search's answer: a delivered code 0 gives the users found, anything else fails
 * the chain with the server's message.
 */
public class NicknameResultMapper implements Function<Object, Object> {
    public final NicknameFragment fragment;

    public NicknameResultMapper(NicknameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object response) {
        // The list from getData becomes the next item, which NicknameSearchObserver casts back to
        // a list of users.
        return ((QueryUserResp) new BaseRespExtractor(null).apply(response)).getData();
    }
}
