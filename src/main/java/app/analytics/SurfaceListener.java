/*
 * Connects a TextureView to the owner's mediaPlayer by setting a Surface wrapping the new texture
 * as the video output; owner.mediaPlayer must be non-null by then. Returning false from
 * onSurfaceTextureDestroyed keeps the view from releasing the texture itself.
 */
package app.analytics;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final VideoPlayer owner;

    public SurfaceListener(VideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // video surface creation
        owner.mediaPlayer.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
