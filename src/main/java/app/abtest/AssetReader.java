/*
 * Maps an asset path to that asset's text with ResourceUtil.readAssets2String and the stored
 * context; the manager argument is not kept.
 */
package app.abtest;

import android.content.Context;

import com.base.lib.utils.ResourceUtil;

public class AssetReader implements io.reactivex.functions.Function {
    public final Context context;

    public AssetReader(AbTestManager abTestManager, Context context) {
        this.context = context;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ResourceUtil.readAssets2String(this.context, (String) obj);
    }
}
