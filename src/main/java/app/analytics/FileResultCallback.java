/*
 * Receives the outcome of resolving a file: a File, an exception, or no result.
 */
package app.analytics;

import java.io.File;

public interface FileResultCallback {
    void onSuccess(File file);

    void onError(Exception exception);

    void onEmpty();
}
