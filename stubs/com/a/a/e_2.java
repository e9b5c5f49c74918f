// Stand-in for the app's obfuscated name of fastjson's JSONObject (with the JSON statics it uses):
// a small working replacement written for this project over the served fastjson 1.2.83.
package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * A JSON object whose nested objects are e_2 and nested arrays b_2.
 */
public class e_2 extends JSONObject {

    /** JSON.parseObject(String). */
    public static e_2 b(String text) {
        return (e_2) deep(JSON.parseObject(text));
    }

    /** JSON.toJSON(Object): a Map becomes an e_2, a List a b_2. */
    public static Object b(Object javaObject) {
        return deep(JSON.toJSON(javaObject));
    }

    /** JSON.toJSONString(Object). */
    public static String a(Object object) {
        return JSON.toJSONString(object);
    }

    /** Copies every Map into an e_2 and every List into a b_2, all the way down. */
    static Object deep(Object value) {
        if (value instanceof Map && !(value instanceof e_2)) {
            e_2 object = new e_2();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put(String.valueOf(entry.getKey()), deep(entry.getValue()));
            }
            return object;
        }
        if (value instanceof List && !(value instanceof b_2)) {
            b_2 array = new b_2();
            for (Object item : (List<?>) value) {
                array.add(deep(item));
            }
            return array;
        }
        return value;
    }

    /** toJSONString(). */
    public String a() {
        return toJSONString();
    }

    /** put(String, Object). */
    public Object a(String key, Object value) {
        return put(key, value);
    }

    /** getJSONObject(String). */
    public e_2 c(String key) {
        return (e_2) deep(JSON.toJSON(get(key)));
    }

    /** getJSONArray(String). */
    public b_2 d(String key) {
        return (b_2) deep(JSON.toJSON(get(key)));
    }

    /** getBooleanValue(String): false when missing. */
    public boolean e(String key) {
        return getBooleanValue(key);
    }

    /** getBooleanValue(String): false when missing. */
    public boolean f(String key) {
        return getBooleanValue(key);
    }

    /** getIntValue(String): 0 when missing. */
    public int g(String key) {
        return getIntValue(key);
    }

    /** getLong(String). */
    public Long h(String key) {
        return getLong(key);
    }

    /** getString(String). */
    public String i(String key) {
        return getString(key);
    }
}
