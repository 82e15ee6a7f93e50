package com.caldelin.fmlibrary.ext.util;

import android.util.Xml;

import com.caldelin.fmlibrary.ext.framework.update.bean.IXMLBean;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.xmlpull.v1.XmlPullParser;

/**
 * XML解析工具类
 */
public class XMLParser {

    /**
     * 把XML解析为bean：元素名与bean的字段名相同（不区分大小写）的，元素文本赋给该字段，
     * 根元素及其他元素忽略。字段类型：String、int、long。解析完毕后关闭输入流。
     *
     * @param is        XML输入流（UTF-8）
     * @param beanClass bean类，需要有无参构造函数
     */
    public static <T extends IXMLBean> T parse(InputStream is, Class<T> beanClass) throws Exception {
        try {
            T bean = beanClass.getDeclaredConstructor().newInstance();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    Field field = findField(beanClass, parser.getName());
                    if (field != null) {
                        setValue(bean, field, parser.nextText().trim());
                    }
                }
                eventType = parser.next();
            }
            return bean;
        } finally {
            is.close();
        }
    }

    private static Field findField(Class<?> beanClass, String name) {
        for (Field field : beanClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(name)) {
                return field;
            }
        }
        return null;
    }

    private static void setValue(Object bean, Field field, String text) throws Exception {
        field.setAccessible(true);
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(bean, Integer.parseInt(text));
        } else if (type == long.class || type == Long.class) {
            field.set(bean, Long.parseLong(text));
        } else if (type == String.class) {
            field.set(bean, text);
        } else {
            throw new IllegalArgumentException("不支持的字段类型：" + field);
        }
    }
}
