/*
 * Click handler that opens the url of its RepoInfo in BuiltInWebActivity, using the clicked view's
 * context for the launch.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.BuiltInWebActivity;
import com.example.raccoon.dialogwidget.app.activity.OpenSourceActivity;

public class OpenSourceLinkListener implements View.OnClickListener {

    public final OpenSourceActivity.RepoAdapter item;
    public final OpenSourceActivity.RepoInfo link;

    public OpenSourceLinkListener(OpenSourceActivity.RepoAdapter item, OpenSourceActivity.RepoInfo link) {
        this.item = item;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        // The url is read when the click happens, not when the listener is built.
        BuiltInWebActivity.launch(view.getContext(), this.link.url);
    }
}
