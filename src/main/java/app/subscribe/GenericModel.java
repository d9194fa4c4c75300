/*
 * Empty generic subclass of BaseModel; T appears nowhere in the body.
 */
package app.subscribe;

import com.base.lib.base.BaseModel;

public class GenericModel<T> extends BaseModel {
}
