/*
 * Mutable holder of the user's age, gender, language and location, with no checks. Each field
 * keeps its default, 0 or null, until it is set.
 */
package com.nordenor.android.sdk.type;

import android.location.Location;

/**
 * What the app knows of its user, passed on to the networks that take it.
 */
public class TargetingParams {
    /**
     * An age of 0 counts as unset for MoPub keywords, which then carry only the gender.
     */
    private int age;
    private Gender gender;
    private String language;
    private Location location;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
