/*
 * Shared Butter Knife Unbinder whose unbind has no effect, so repeated calls are harmless.
 */
package app.bind;

import butterknife.Unbinder;

public final class NoOpUnbinder implements Unbinder {
    public static final NoOpUnbinder INSTANCE = new NoOpUnbinder();

    @Override
    public final void unbind() {
    }
}
