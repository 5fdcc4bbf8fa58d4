package unnamed;

/**
 * 用于更新发送按钮文字的观察者
 */
public class TextViewObserver implements Observer {

    public final BindPresenter host;

    public TextViewObserver(BindPresenter host) {
        this.host = host;
    }

    @Override
    public void onNext(Object o) {
        // Each emitted item must be a String; it becomes the button label.
        String s = (String) o;
        host.sendCodeButton.setText(s);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept in the presenter so the presenter can dispose the subscription.
        host.disposable = d;
    }

    @Override
    public void onComplete() {
        // The button is re-enabled on both completion and error; only completion resets the label.
        host.sendCodeButton.setEnabled(true);
        host.sendCodeButton.setText("获取验证码");
    }

    @Override
    public void onError(Throwable e) {
        host.sendCodeButton.setEnabled(true);
    }
}
