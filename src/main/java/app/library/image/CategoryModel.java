/*
 * Generic model type with no members; all behaviour comes from BaseModel.
 */
package app.library.image;

import com.base.lib.base.BaseModel;

public class CategoryModel<T> extends BaseModel {
}
