/*
 * BasePresenter subclass whose constructor, given a Context, creates a GenericModel instance.
 */
package app.subscribe;

import android.content.Context;

import com.base.lib.base.BasePresenter;

public class PresenterAttacher extends BasePresenter {
    public PresenterAttacher(Context context) {
        new GenericModel<>();

    }
}
