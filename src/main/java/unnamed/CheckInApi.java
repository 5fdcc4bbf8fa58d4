/*
 * Declares one request to the check-in download path, taking a string map as its parameters.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadReps;

import java.util.Map;

public interface CheckInApi {

    @RequestPath("/dialogwidget/check_in/download")
    Call2<CheckInDownloadReps> downloadCheckIn(@ParamTag Map<String, String>  value);

}
