/*
 * Abstract presenter tied to SyraVoView; subclasses load SyraVo data from a parameter map.
 */
package syravo;

import com.base.lib.base.BasePresenter;

import java.util.Map;

public abstract class BaseSyraVoPresenter extends BasePresenter<SyraVoView> {

    public abstract void loadSyraVo(Map<String, Object> params);
}
