/*
 * Contract for passing back a value together with the index it belongs to.
 */
package app.imagelist;

public interface IndexedCallback<T> {
    void onResult(T value, int index);
}
