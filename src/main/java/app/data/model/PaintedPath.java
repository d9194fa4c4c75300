/*
 * Bundles a Path with its Paint and a flag for whether it uses a shader.
 */
package app.data.model;

import android.graphics.Paint;
import android.graphics.Path;

import java.io.Serializable;

public class PaintedPath implements Serializable {

    public Path path;
    public Paint paint;
    public boolean hasShader;
}
