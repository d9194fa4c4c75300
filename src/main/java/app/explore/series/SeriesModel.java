/*
 * Model shared by the series presenter and its consumers. It holds three repositories that start
 * null and are created on first use by the code that needs each one.
 */
package app.explore.series;

import com.base.lib.base.BaseModel;

import app.repository.DrawingStore;
import app.repository.ImageFileCache;
import app.repository.ImageHelper;

public class SeriesModel<T> extends BaseModel {
    public ImageHelper homeRepository;
    public DrawingStore imageRepository;
    public ImageFileCache imageCacheRepository;
}
