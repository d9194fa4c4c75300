/*
 * Abstract presenter bound to LibraryListener views, declaring nothing beyond BasePresenter.
 */
package app.library.image;

import com.base.lib.base.BasePresenter;

public abstract class ImageListPresenter2 extends BasePresenter<LibraryListener> {
}
