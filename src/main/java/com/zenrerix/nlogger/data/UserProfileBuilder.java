/*
 * Collects user profile fields through chained setters and turns them into a string map for a user
 * request. Each string field starts as an empty string and age starts at 0. Then build writes all
 * ten fields under fixed keys, converts age to text, and passes the map through
 * ParamUtil.filterEmptyOut.
 */
package com.zenrerix.nlogger.data;

import java.util.HashMap;
import java.util.Map;

import com.zenrerix.nlogger.util.ParamUtil;

public class UserProfileBuilder {
    private String uid = "";
    private String sex = "";
    /**
     * Age is a boxed Integer, so setAge accepts null even though build later unboxes it.
     */
    private Integer age = 0;
    private String locale = "";
    private String grade = "";
    private String attr1 = "";
    private String attr2 = "";
    private String attr3 = "";
    private String attr4 = "";
    private String attr5 = "";

    public UserProfileBuilder() {

    }

    public UserProfileBuilder setAge(Integer age) {
        this.age = age;
        return this;
    }

    public UserProfileBuilder setAttr1(String attr1) {
        this.attr1 = attr1;
        return this;
    }

    public UserProfileBuilder setAttr2(String attr2) {
        this.attr2 = attr2;
        return this;
    }

    public UserProfileBuilder setAttr3(String attr3) {
        this.attr3 = attr3;
        return this;
    }

    public UserProfileBuilder setAttr4(String attr4) {
        this.attr4 = attr4;
        return this;
    }

    public UserProfileBuilder setAttr5(String attr5) {
        this.attr5 = attr5;
        return this;
    }

    public Map<String, String> build() {
        Map<String, String> user = new HashMap<String, String>();
        user.put("uid", uid);
        user.put("sex", sex);
        // Integer.toString unboxes age, so after setAge(null) this line throws
        // NullPointerException. An age of 0 becomes "0", which is not an empty string.
        user.put("age", Integer.toString(age));
        user.put("locale", locale);
        user.put("grade", grade);
        user.put("attr1", attr1);
        user.put("attr2", attr2);
        user.put("attr3", attr3);
        user.put("attr4", attr4);
        user.put("attr5", attr5);
        // The setters store their values unchanged, including null, so any dropping of empty or
        // null entries happens only in this call.
        return ParamUtil.filterEmptyOut(user);
    }

    public UserProfileBuilder setGrade(String grade) {
        this.grade = grade;
        return this;
    }

    public UserProfileBuilder setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public UserProfileBuilder setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public UserProfileBuilder setSex(String sex) {
        this.sex = sex;
        return this;
    }
}
