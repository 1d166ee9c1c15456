/*
 * Regex checks on user input. Each returns false for null or empty text.
 */
package com.elsanix.myframe.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class NumberUtils {

    /**
     * 是否为手机号
     */
    public static boolean hidPhone(String phone) {
        // Eleven digits, starting with 1, with a second digit from 3 to 9. A second digit of 2
        // fails.
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 是否为6-16位英文或数字的密码
     */
    public static boolean isFwd(String pwd) {
        // Only ASCII letters and digits are allowed, with length 6 to 16.
        return !TextUtils.isEmpty(pwd) && Pattern.matches("^[A-Za-z0-9]{6,16}$", pwd);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
