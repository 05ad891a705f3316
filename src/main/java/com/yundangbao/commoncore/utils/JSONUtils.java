/*
 * Thin fastjson wrappers that turn serialization and parsing failures into null or false, so
 * callers only need a null check. Null or empty input returns early without calling fastjson.
 */
package com.yundangbao.commoncore.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON 工具（fastjson）；解析失败返回 null，不抛异常。
 * 读入 String 字段的 JSON 对象得到它的 JSON 文本（socket 消息的 ct）。
 */
public class JSONUtils {

    /**
     * Null comes back instead of an exception when serialization fails.
     */
    public static String toJsonString(Object obj) {
        try {
            return JSON.toJSONString(obj);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T jsonString2Bean(String json, Class<T> cls) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> jsonString2Beans(String json, Class<T> cls) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 取 JSON 对象中 key 的值的文本（对象、数组为其 JSON 文本）；没有或解析失败为 null
     */
    public static String getNoteJson(String json, String key) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            // Nested objects and arrays come back as JSON text, so {"ct":{"a":1}} with key ct
            // yields {"a":1}; the null check guards a null parse result.
            return object == null ? null : object.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 是否为 JSON 对象或数组
     */
    public static boolean isJSONValid(String json) {
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        try {
            // Array text such as [1,2] fails the object parse and falls through to the array
            // parse, so it still counts as valid.
            JSON.parseObject(json);
            return true;
        } catch (Exception e) {
            try {
                JSON.parseArray(json);
                return true;
            } catch (Exception e1) {
                return false;
            }
        }
    }
}
