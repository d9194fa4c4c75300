/*
 * Interface that declares no methods, so implementers take on no callbacks.
 */
package app.coloring.rx;

public interface ScaleChangeListener {
}
