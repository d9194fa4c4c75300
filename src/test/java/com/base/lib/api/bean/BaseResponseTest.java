/*
 * Parses JSON envelopes with Gson into BaseResponse<List<CategoryBean2>>. getCode reads
 * status.code, and getData returns the list from whichever key under data holds one. When both
 * keys are present, categoryList is preferred. When data holds no list, getData returns null.
 */
package com.base.lib.api.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Type;
import java.util.List;

/** The server envelope: the screens read one list, whichever key the endpoint put it under. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseResponseTest {

    /**
     * The anonymous TypeToken subclass keeps the generic arguments that a class literal would lose
     * to erasure, so Gson can build CategoryBean2 items.
     */
    private static final Type CATEGORIES = new TypeToken<BaseResponse<List<CategoryBean2>>>() {}.getType();

    @Test
    public void getDataReadsTheListUnderWhicheverKeyAndCategoryListWins() {
        Gson gson = new Gson();
        BaseResponse<List<CategoryBean2>> images = gson.fromJson(
                "{\"status\":{\"code\":0,\"message\":\"ok\"},\"data\":{\"collectionEventList\":[{\"id\":7,\"name\":\"SPE\"}]}}",
                CATEGORIES);
        assertEquals(0, images.getCode());
        // The JSON number 7 is read into the string field id as "7".
        assertEquals("7", images.getData().get(0).id);

        BaseResponse<List<CategoryBean2>> both = gson.fromJson(
                "{\"status\":{\"code\":0},\"data\":{\"imageList\":[{\"id\":1}],\"categoryList\":[{\"id\":2}]}}",
                CATEGORIES);
        // With imageList holding id 1 and categoryList holding id 2, the item read is id 2.
        assertEquals("2", both.getData().get(0).id);

        BaseResponse<List<CategoryBean2>> empty = gson.fromJson("{\"status\":{\"code\":3},\"data\":{}}", CATEGORIES);
        assertEquals(3, empty.getCode());
        // An empty data object gives null, not an empty list, so callers of getData need a null
        // check.
        assertNull(empty.getData());
    }
}
