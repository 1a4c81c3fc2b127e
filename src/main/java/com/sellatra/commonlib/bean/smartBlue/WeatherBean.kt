/*
 * Weather and pm_aqi are created on construction, so they are never null; their fields default to
 * empty strings and zero.
 */
package com.sellatra.commonlib.bean.smartBlue

import java.io.Serializable

class WeatherBean {
    val weather: Weather = Weather()
    val pm_aqi: PmAqi = PmAqi()

    class Weather : Serializable {
        val temperature: String = ""
        val weather: String = ""
    }

    class PmAqi : Serializable {
        var pm10 = 0
            private set
    }
}
