package adapter.binder;

/**
 * Picks the class of the binder that shows the item at a position.
 */
public interface ClassLinker<T> {
    Class link(int position, T item);
}
