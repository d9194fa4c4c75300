/*
 * Generic model with no members of its own; the subscribe call the presenter uses is inherited.
 */
package app.account.achievement;

import com.base.lib.base.BaseModel;

public class BannerModel<T> extends BaseModel {
}
