package adapter.binder;

import java.util.ArrayList;

/**
 * The rows of a {@link MultiTypeAdapter}, items of any registered type.
 */
public class Items extends ArrayList<Object> {
}
