/*
 * Base model that also carries the two repositories that index responses are saved into.
 */
package app.explore.stories;

import com.base.lib.base.BaseModel;

import app.repository.DrawingStore;
import app.repository.ImageHelper;

public class ExploreModel<T> extends BaseModel {
    public DrawingStore storyRepo;
    public ImageHelper localRepo;
}
