/*
 * Mutable holder for a battery reading. The setters store the raw integers, and the getters for
 * voltage and temperature turn them into decimal text.
 */
package com.example.raccoon.dialogwidget.app.bean;

import java.math.BigDecimal;

/**
 * The last battery reading (from ACTION_BATTERY_CHANGED), shown by the battery widget.
 */
public class BatteryInfo {
    private String technology;
    /** Charge level in percent, as text. */
    private String batCapacity;
    /** mV, as the intent gives it. */
    private int voltage;
    /** Tenths of a degree Celsius, as the intent gives it. */
    private int temperature;

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getBatCapacity() {
        return batCapacity;
    }

    public void setBatCapacity(String batCapacity) {
        this.batCapacity = batCapacity;
    }

    /** In volts, e.g. 4200 mV gives "4.2". */
    public String getVoltage() {
        // valueOf with scale 3 divides exactly by 1000. stripTrailingZeros drops the zeros, and
        // toPlainString avoids exponent form. For example, 3750 gives "3.75", and 10000 strips to
        // 1E+1, which toPlainString prints as "10".
        return BigDecimal.valueOf(voltage, 3).stripTrailingZeros().toPlainString();
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    /** In degrees Celsius, e.g. 300 gives "30" and 295 gives "29.5". */
    public String getTemperature() {
        // Same scaling with one decimal place; a reading below zero keeps its sign, so -50 gives
        // "-5".
        return BigDecimal.valueOf(temperature, 1).stripTrailingZeros().toPlainString();
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
