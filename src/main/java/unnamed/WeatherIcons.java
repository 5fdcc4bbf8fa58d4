/*
 * Maps a weather key string to a drawable resource id by exact, case-sensitive matching.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * Weather icon for a stored weather's icon key (Weather.wea_img: qing, yun, yin, yu, lei, xue,
 * wu, shachen, bingbao). Unknown keys and "*" (no data) give the unknown icon.
 */
public class WeatherIcons {

    public static int getWeatherIconId(String key) {
        // This check comes first because a switch on a null String throws NullPointerException.
        if (key == null) {
            return R.drawable.ic_weather_unknown;
        }
        switch (key) {
            case "qing":
                return R.drawable.ic_weather_sunny;
            case "yun":
                return R.drawable.ic_weather_cloudy;
            case "yin":
                return R.drawable.ic_weather_overcast;
            case "yu":
                return R.drawable.ic_weather_rain;
            case "lei":
                return R.drawable.ic_weather_thunder;
            case "xue":
            // bingbao falls through to the same icon as xue.
            case "bingbao":
                return R.drawable.ic_weather_snow;
            case "wu":
                return R.drawable.ic_weather_fog;
            case "shachen":
                return R.drawable.ic_weather_wind;
            // Any other key gives the unknown icon, including a different letter case such as
            // Qing.
            default:
                return R.drawable.ic_weather_unknown;
        }
    }

}
