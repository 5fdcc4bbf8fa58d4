/*
 * Config page with one button that opens the express sort screen and passes the widget being
 * designed as an extra. The click does nothing unless WidgetUtils.hasPermission returns true for
 * the fragment's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.expresslist.activity.ExpressSortActivity;

public class ExpressSortItem extends BaseWidgetPage implements View.OnClickListener {
    public ExpressSortItem(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        View btnExpressSort = view.findViewById(R.id.btnExpressSort);

        btnExpressSort.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click does nothing without a valid VIP.
        if (WidgetUtils.hasPermission(getFragment().getContext())) {
            // The extra carries WidgetDesignActivity.appWidget, the static widget that the design
            // screen works on.
            getHostContext().startActivity(new Intent(getHostContext(), ExpressSortActivity.class)
                    .putExtra("AW_PROVIDER_WIDGET_DATA", WidgetDesignActivity.appWidget));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_express_sort;
    }
}
