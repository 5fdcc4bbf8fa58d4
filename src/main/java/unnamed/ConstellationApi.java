/*
 * Declares the one constellation request on /dialogwidget/constellation/{type}. The type argument
 * is bound to the {type} placeholder through @ParamName, and the answer is typed as
 * ConstellationTodayResp inside a Call2.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.ConstellationTodayResp;

import java.util.Map;

/**
 * The backend's constellation outlook: name is the sign (e.g. 白羊座), type the period ("today").
 */
public interface ConstellationApi {

    @RequestPath("/dialogwidget/constellation/{type}")
    Call2<ConstellationTodayResp> getTodayConstellation(@ParamTag Map<String, String> headers,
                                                        @RequestParam("name") String name,
                                                        @ParamName("type") String type);
}
