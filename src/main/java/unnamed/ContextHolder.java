/*
 * Dialog builder that keeps the given context in a public field and starts non-cancelable.
 */
package unnamed;

import android.content.Context;

//获取context
public class ContextHolder extends DialogHandle.DialogBuilder {

    public Context context;

    public ContextHolder(Context context) {
        super(context);
        this.context = context;
        params.mCancelable = false;
    }

}
