/*
 * Empty generic subclass of BaseModel; the presenter calls its inherited subscribe method to run
 * requests.
 */
package app.account.achievement;

import com.base.lib.base.BaseModel;

public class AccountModel<T> extends BaseModel {

}
