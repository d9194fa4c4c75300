/*
 * Base model holding the drawing store that ImageIdsConsumer creates lazily.
 */
package app.explore.theme;

import com.base.lib.base.BaseModel;

import app.repository.DrawingStore;

public class ImageByIdsModel<T> extends BaseModel {
    public DrawingStore store;
}
