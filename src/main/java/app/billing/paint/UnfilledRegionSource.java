package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import app.data.model.ColorGroup;
import app.data.model.MapRegion;

/**
 * Collects the group's regions that are not stored yet into the activity and emits their count.
 */
public class UnfilledRegionSource implements io.reactivex.ObservableOnSubscribe<Integer> {

    public final VectorPaintActivity activity;
    public final ColorGroup regionData;

    public UnfilledRegionSource(VectorPaintActivity activity, ColorGroup regionData) {
        this.activity = activity;
        this.regionData = regionData;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Integer> e) throws Exception {
        for (MapRegion mapRegion : regionData.regions) {
            // A region counts as unfilled when finishedStore has nothing for its imageId and number.
            if (activity.finishedStore.findByImageIdAndNumber(
                    mapRegion.imageId,
                    mapRegion.number) == null) {
                activity.pendingRegions.add(mapRegion);
            }
        }
        e.onNext(activity.pendingRegions.size());
    }
}
