/*
 * Acts as the error callback for the adapter's thumbnail stream and receives each Throwable it
 * emits.
 */
package app.explore.theme;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer {
    public ErrorConsumer(SectionAdapter sectionAdapter) {

    }
    @Override
    public void accept(Object o) throws Exception {
        Throwable tx = (Throwable) o;
    }
}
