/*
 * Mutable public-field holder for city, environment and weather text, temperature and an image ID.
 */
package com.qualatra.sdk.naviapi;

public class WeatherData {
    public String cityText;
    public String environmentText;
    public double temperature;
    public int weatherImageID;
    public String weatherText;
}
