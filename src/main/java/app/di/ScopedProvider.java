/*
 * Lazily caches the first value from a delegate provider, so later get calls return that same
 * object without locking. UNINITIALIZED marks the empty state; the first get fills the cache under
 * the instance lock and then drops the delegate.
 */
package app.di;

public final class ScopedProvider<T> implements javax.inject.Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    /**
     * Volatile so that the unlocked first read in get sees a value another thread has published.
     */
    public volatile Object instance = UNINITIALIZED;
    public volatile javax.inject.Provider<T> provider;

    public ScopedProvider(javax.inject.Provider<T> delegate) {
        this.provider = delegate;
    }

    public static Object assertSameValue(Object previous, Object value) {
        if (!(previous == UNINITIALIZED || previous == value)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Scoped provider was invoked recursively returning different results: ");
            sb.append(previous);
            sb.append(" & ");
            sb.append(value);
            sb.append(". This is likely due to a circular dependency.");
            throw new IllegalStateException(sb.toString());
        }
        return value;
    }

    @Override
    public T get() {
        Object result = this.instance;
        // Double-checked locking: the delegate is asked only once, then released
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    // A reentrant get from inside provider.get() on the same thread may already
                    // have stored a value; a different result here throws rather than overwriting
                    // it.
                    Object currentValue = assertSameValue(this.instance, result);
                    this.instance = currentValue;
                    this.provider = null;
                    result = currentValue;
                }
            }
        }
        return (T) result;
    }
}
