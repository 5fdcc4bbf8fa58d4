/*
 * Click handler bound to one avatar item. It opens AvatarFragment's avatar dialog for that item's
 * file path on the adapter's page.
 */
package unnamed;

import android.view.View;

/** A tap on an avatar of AvatarFragment asks which bubble it goes to. */
public class ImageClickListener implements View.OnClickListener {
    public final AvatarFragment.ImageAdapter adapter;
    public final AvatarFragment.ImageItem item;

    public ImageClickListener(AvatarFragment.ImageAdapter adapter, AvatarFragment.ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AvatarFragment.showAvatarDialog(adapter.page, item.path);
    }
}
