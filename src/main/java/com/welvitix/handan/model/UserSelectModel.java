/*
 * Filter holder: age and height strings, int status codes, and string min and max pairs for age
 * and for shenggao.
 */
package com.welvitix.handan.model;

public class UserSelectModel {
    public String age;
    public int child_status;
    public String height;
    public int income;
    public int marital_status;
    public int profession;
    public int years_to_marry;
    public String agemin;
    public String agemax;
    public String shenggaomin;
    public String shenggaomax;
}
