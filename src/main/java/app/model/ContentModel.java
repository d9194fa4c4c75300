/*
 * Generic model that adds nothing to BaseModel; its type parameter T is not used in the body.
 */
package app.model;

import com.base.lib.base.BaseModel;

public class ContentModel<T>  extends BaseModel {

}
