package unnamed;

/**
 * The settings page behind an RSS address dialog: where the dialog's save reports back.
 */
public class DialogHandle2 implements RssCopyDialog.ClickCallback {
    public final BaseWidgetPage page;

    public DialogHandle2(BaseWidgetPage page) {
        this.page = page;
    }
}
