/*
 * Upserts explore series rows keyed by themeId. A new theme is inserted through the DAO's
 * insertion adapter in a transaction; for an existing one, the incoming fields are copied onto the
 * stored row, which is then updated.
 */
package app.repository;

import app.data.dao.ExploreSeriesDao;
import app.data.dao.ExploreSeriesDaoImpl;
import app.data.model.ExploreSeries;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

public class ImageHelper {

    public ExploreSeriesDao dao = AppDatabase.getInstance().getExploreSeriesDao();

    public void save(ExploreSeries series) {
        ExploreSeriesDaoImpl impl = (ExploreSeriesDaoImpl) dao;
        ExploreSeries temp = impl.getSeriesByThemeId(series.themeId);
        if (temp == null) {
            ExploreSeries[] items = {series};
            impl.database.beginTransaction();
            try {
                impl.insertionAdapter.insert(items);
                impl.database.setTransactionSuccessful();
            } finally {
                impl.database.endTransaction();
            }
        } else {
            // The stored row keeps its identity for updateAll while cover, type, imageIds, themeId
            // and level are replaced. Other stored fields are left as they were.
            temp.cover = series.cover;
            temp.type = series.type;
            temp.imageIds = series.imageIds;
            temp.themeId = series.themeId;
            temp.level = series.level;
            impl.updateAll(temp);
        }
    }

}
