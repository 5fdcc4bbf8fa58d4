/*
 * Declares one call to the service's root path that returns a Call2 of Weather. Each argument
 * becomes a query parameter under the name given in its RequestParam annotation; for example,
 * cityId is sent as cityid.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.Weather;

/**
 * The weather service WeatherDataService asks; its address and the first three values are hidden
 * strings of the caller. The query names follow the caller's arguments.
 */
public interface WeatherApi {

    @RequestPath("/")
    Call2<Weather> getWeather(@RequestParam("serviceName") String serviceName,
                              @RequestParam("code") String code,
                              @RequestParam("dataCode") String dataCode,
                              @RequestParam("city") String city,
                              @RequestParam("cityid") String cityId);
}
