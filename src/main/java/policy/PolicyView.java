/*
 * Contract for a view that supplies a context and receives the loaded policy together with its
 * message.
 */
package policy;

import com.transsion.xuanniao.account.model.data.PolicyRes;

import context.ContextProvider;

public interface PolicyView extends ContextProvider {

    void onPolicyLoaded(PolicyRes serverJson, String msg);
}
