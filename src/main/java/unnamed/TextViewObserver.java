/*
 * Drives the send-code button of a LoginDialogFragment from a stream: each String value becomes
 * its text, completion re-enables it and resets its label, and an error only re-enables it.
 */
package unnamed;

/**
 * 用于更新发送按钮文字的观察者
 */
public class TextViewObserver implements Observer {

    public final LoginDialogFragment host;

    public TextViewObserver(LoginDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onNext(Object o) {
        // Items are cast to String, so any other type throws ClassCastException.
        String s = (String) o;
        host.mSendVerificationCode.setText(s);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept in the dialog so that onDestroy disposes the subscription.
        host.disposable = d;
    }

    @Override
    public void onComplete() {
        host.mSendVerificationCode.setEnabled(true);
        host.mSendVerificationCode.setText("获取验证码");
    }

    @Override
    public void onError(Throwable e) {
        host.mSendVerificationCode.setEnabled(true);
    }
}
