/*
 * Saves each series in a list response into the model's seriesStore. It formats the name and
 * description and copies the cover, level, type and image ids into an ExploreSeries.
 */
package app.explore.series2;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.SeriesResponse;

import java.util.List;

import app.data.model.ExploreSeries;
import app.helper.text.StringHelper;
import app.util.AppUtils2;

public class SeriesResponseConsumer implements io.reactivex.functions.Consumer {
    public final SeriesModel model;

    public SeriesResponseConsumer(SeriesModel model) {
        this.model = model;
    }

    @Override
    public void accept(Object obj) throws Exception {
        BaseResponse<List<SeriesResponse>> res = (BaseResponse<List<SeriesResponse>>) obj;
        List<SeriesResponse> seriesList = res.getData();
        // A null list saves nothing; seriesStore must already exist, which loadSeries ensures
        // before subscribing.
        if (seriesList != null) {
            for (SeriesResponse response : seriesList) {
                String title = AppUtils2.formatText(response.name);
                String descString = AppUtils2.formatText(response.desc);
                ExploreSeries series = new ExploreSeries();
                series.cover = response.cover;
                series.level = response.level;
                series.type = response.type;
                series.imageIds = response.imageIds;
                series.themeId = StringHelper.appendIntString(new StringBuilder(), response.id, "");
                series.title = title;
                series.descString = descString;
                // price must be a decimal integer string. Otherwise parseInt throws, and this
                // series and all later ones are not saved, while earlier ones stay in the store.
                series.price = Integer.parseInt(response.price);
                this.model.seriesStore.save(series);
            }
        }
    }
}
