/*
 * Holds the store and helper that ExplorePresenterImpl fills lazily before loading the index.
 */
package app.ui.explore;

import com.base.lib.base.BaseModel;

import app.repository.DrawingStore;
import app.repository.ImageHelper;

public class ExploreModel<T> extends BaseModel {
    public DrawingStore store;
    public ImageHelper helper;
}
