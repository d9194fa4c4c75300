package app.abtest.support;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The subclass captures HashMap<String, String> as a runtime Type, so Gson reads the saved
 * old-tags JSON back as a map from key to tag.
 */
public class TagMapType extends TypeToken<HashMap<String, String>> {
}
