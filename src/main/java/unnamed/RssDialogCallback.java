/*
 * Holds the page for the dialog to report to; no ClickCallback method is overridden here.
 */
package unnamed;

/**
 * The settings page behind an RSS address dialog: where the dialog's save reports back.
 */
public class RssDialogCallback implements RssCopyDialog.ClickCallback {
    public final BaseWidgetPage page;

    public RssDialogCallback(BaseWidgetPage page) {
        this.page = page;
    }
}
