/* Stand-in for the myTarget SDK; a real app brings the real one. */
package com.my.target.common;

public class CustomParams {
    private int age;
    private int gender;
    private String lang;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
