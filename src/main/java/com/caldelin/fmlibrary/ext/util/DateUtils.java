package com.caldelin.fmlibrary.ext.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 按格式返回当前时间，例："yyyy-MM-dd_HH-mm-ss"
     */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 按格式把字符串转换为日期，无法转换时返回null
     */
    public static Date parseString2Date(String pattern, String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
