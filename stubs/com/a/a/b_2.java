// Stand-in for the app's obfuscated name of fastjson's JSONArray: a small working replacement
// written for this project over the served fastjson 1.2.83.
package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * A JSON array whose object elements are e_2 (see e_2.b).
 */
public class b_2 extends JSONArray {

    /** getJSONObject(int). */
    public e_2 a(int index) {
        return (e_2) e_2.deep(JSON.toJSON(get(index)));
    }
}
