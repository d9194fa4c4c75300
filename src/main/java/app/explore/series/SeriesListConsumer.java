/*
 * Converts each series in a response into an ExploreSeries and saves it through the model's
 * homeRepository, before the view receives the response. The name and description pass through
 * AppUtils2.formatText, the numeric id becomes a string theme id, and the price string is parsed
 * to an int.
 */
package app.explore.series;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.SeriesResponse;

import app.data.model.ExploreSeries;
import app.helper.text.StringHelper;
import app.util.AppUtils2;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SeriesListConsumer implements Consumer {
    public final SeriesModel model;

    public SeriesListConsumer(SeriesModel model) {
        this.model = model;
    }

    @Override
    public void accept(Object o) throws Exception {
        BaseResponse<List<SeriesResponse>> response = (BaseResponse) o;
        List<SeriesResponse> list = response.getData();
        // A null data list skips saving entirely.
        if (list != null) {
            for (SeriesResponse s : list) {
                String titleCase = AppUtils2.formatText(s.name);
                String descString = AppUtils2.formatText(s.desc);
                ExploreSeries ser = new ExploreSeries();
                ser.cover = s.cover;
                ser.level = s.level;
                ser.type = s.type;
                ser.imageIds = s.imageIds;
                ser.themeId = StringHelper.appendIntString(new StringBuilder(), s.id, "");
                ser.title = titleCase;
                ser.descString = descString;
                // The price must be numeric text; a non-number throws and stops the remaining
                // saves.
                ser.price = Integer.parseInt(s.price);
                // homeRepository must already exist; SeriesPresenter2.fetchSeries creates it
                // before subscribing.
                model.homeRepository.save(ser);
            }
        }
    }
}
