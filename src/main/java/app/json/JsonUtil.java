package app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON parsing of the extra fields of server beans.
 */
public class JsonUtil {

    public static JSONObject parseObject(String text) {
        // Parse errors are not caught here and reach the caller.
        return JSON.parseObject(text);
    }
}
