/*
 * Type parameter marks the kind of values published; no methods are declared.
 */
package reactive.streams;

public interface Publisher<T> {
}
