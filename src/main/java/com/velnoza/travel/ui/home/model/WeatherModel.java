/*
 * Holds one day's weather summary for a city as Strings: date, week, temperature, weather, wind,
 * and a set of index and advice texts. It also holds a nested WeatherGroupBean with two
 * weather-type strings. Each getter returns its field as stored and each setter overwrites it,
 * with no parsing or defaults. The model and its nested bean both implement Serializable, so the
 * whole object can travel through Java serialization.
 */
package com.velnoza.travel.ui.home.model;

import java.io.Serializable;

public class WeatherModel implements Serializable {

    private String city;
    private String dateToYMD;
    private String dressingAdvice;
    private String dressingIndex;
    private String exerciseIndex;
    private String week;
    private String washIndex;
    /**
     * Serializing a WeatherModel also serializes this bean, which is why WeatherGroupBean must
     * stay Serializable. Otherwise a non-null value here would make serialization throw
     * NotSerializableException.
     */
    private WeatherGroupBean weatherGroup;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDressingIndex() {
        return dressingIndex;
    }

    public void setDressingIndex(String dressingIndex) {
        this.dressingIndex = dressingIndex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDressingAdvice() {
        return dressingAdvice;
    }

    public void setDressingAdvice(String dressingAdvice) {
        this.dressingAdvice = dressingAdvice;
    }

    public String getDateToYMD() {
        return dateToYMD;
    }

    public void setDateToYMD(String dateToYMD) {
        this.dateToYMD = dateToYMD;
    }

    public String getExerciseIndex() {
        return exerciseIndex;
    }

    public void setExerciseIndex(String exerciseIndex) {
        this.exerciseIndex = exerciseIndex;
    }

    public String getWashIndex() {
        return washIndex;
    }

    public void setWashIndex(String washIndex) {
        this.washIndex = washIndex;
    }

    public WeatherGroupBean getWeatherGroup() {
        return weatherGroup;
    }

    public void setWeatherGroup(WeatherGroupBean weatherGroup) {
        this.weatherGroup = weatherGroup;
    }

    public String getWindStrengthAndDirect() {
        return windStrengthAndDirect;
    }

    public void setWindStrengthAndDirect(String windStrengthAndDirect) {
        this.windStrengthAndDirect = windStrengthAndDirect;
    }

    /**
     * Declared after the accessors that use it, which Java permits for fields. It belongs with the
     * other weather strings and starts null like them.
     */
    private String windStrengthAndDirect;
    private String temperature;
    private String weather;
    private String uvIndex;
    private String dryingIndex;
    private String comfortIndex;
    private String travelIndex;

    /**
     * Temperature is a String, so any unit or range text is kept exactly as supplied, and callers
     * must parse it if they need a number.
     */
    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getDryingIndex() {
        return dryingIndex;
    }

    public void setDryingIndex(String dryingIndex) {
        this.dryingIndex = dryingIndex;
    }

    public String getComfortIndex() {
        return comfortIndex;
    }

    public void setComfortIndex(String comfortIndex) {
        this.comfortIndex = comfortIndex;
    }

    public String getTravelIndex() {
        return travelIndex;
    }

    public void setTravelIndex(String travelIndex) {
        this.travelIndex = travelIndex;
    }


    /**
     * A static nested class, so it carries no reference to an enclosing WeatherModel and can be
     * created or serialized independently.
     */
    public static class WeatherGroupBean implements Serializable{
        private String weatherTypeTwo;
        private String weatherTypeOne;

        public String getWeatherTypeTwo() {
            return weatherTypeTwo;
        }

        public void setWeatherTypeTwo(String weatherTypeTwo) {
            this.weatherTypeTwo = weatherTypeTwo;
        }

        public String getWeatherTypeOne() {
            return weatherTypeOne;
        }

        public void setWeatherTypeOne(String weatherTypeOne) {
            this.weatherTypeOne = weatherTypeOne;
        }
    }
}
