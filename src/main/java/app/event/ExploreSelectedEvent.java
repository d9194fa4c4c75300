/*
 * Carries a chosen ImageInfo together with a Context and a source string, plus a list position and
 * a loaded flag; the three constructors each set more fields than the last.
 */
package app.event;

import android.content.Context;

import com.base.lib.api.bean.ImageInfo;

public class ExploreSelectedEvent {
    public final Context context;
    public String source;
    public ImageInfo image;
    /**
     * Stays -1 unless a constructor that takes a position argument sets it.
     */
    public int position = -1;
    /**
     * Stays false unless the five-argument constructor sets it.
     */
    public boolean loaded;

    public ExploreSelectedEvent(ImageInfo image, Context context, String source) {
        this.context = context;
        this.image = image;
        this.source = source;
    }

    public ExploreSelectedEvent(ImageInfo image, Context context, String source, int position) {
        this.context = context;
        this.image = image;
        this.source = source;
        this.position = position;
    }

    public ExploreSelectedEvent(ImageInfo image, Context context, String source, int position, boolean loaded) {
        this.context = context;
        this.image = image;
        this.source = source;
        this.position = position;
        this.loaded = loaded;
    }
}
