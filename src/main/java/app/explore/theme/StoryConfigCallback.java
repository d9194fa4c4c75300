/*
 * Callback for a story config request, receiving either the parsed explore list or an error
 * message.
 */
package app.explore.theme;

import com.base.lib.api.bean.ExploreIndexResponse;

import java.util.List;

public interface StoryConfigCallback {
    /**
     * 获取json成功
     */
    void onConfigCallBack(List<ExploreIndexResponse.ExploreIndexBean> response);

    /**
     * 获取json错误时
     */
    void onConfigError(String error);
}
