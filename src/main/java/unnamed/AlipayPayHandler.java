/*
 * Turns a pay-order response into an Alipay payment by passing the response's order string to
 * PayTask.payV2 with the host's Activity.
 */
package unnamed;

import com.alipay.sdk.app.PayTask;
import com.example.raccoon.dialogwidget.app.bean.PayOrderResp;

import java.util.Map;

public class AlipayPayHandler implements Function {

    public final DialogHost host;

    public AlipayPayHandler(DialogHost host) {
        this.host = host;
    }

    @Override
    public Object apply(Object o) {
        final String alipayOrderString = ((PayOrderResp) o).getData();
        PayTask alipay = new PayTask(host.getActivity());
        // The result map from payV2 is returned as-is; apply itself adds no checks on it.
        Map<String, String> data = alipay.payV2(alipayOrderString, true);
        return data;
    }
}
