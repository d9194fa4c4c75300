/*
 * Empty generic model; SyraVoPresenter uses its inherited subscribe call to run requests.
 */
package syravo;

import com.base.lib.base.BaseModel;

public class SyraVoModel<T> extends BaseModel {
}
