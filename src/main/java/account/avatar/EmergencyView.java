/*
 * View contract for the safety screen. SafeCenterPresenter passes the first emergency contact, or
 * null when there is none, to showEmergency.
 */
package account.avatar;

import com.transsion.xuanniao.account.model.data.EmergencyListRes;

import context.ContextProvider;

public abstract interface EmergencyView
  extends ContextProvider
{
  public abstract void showEmergency(EmergencyListRes.Emergency paramEmergency);
}
