/*
 * Form contract for the address editor. EditAddressPresenter.buildRequest reads each getter when
 * it builds a request, onSuccess signals a saved address, and refreshCountry redraws once country
 * data loads.
 */
package account.avatar;

import context.ContextProvider;

public abstract interface EditAddressView
  extends ContextProvider
{
  public abstract String getAddressDetail();
  
  public abstract String getPostcode();
  
  public abstract String getDistrict();
  
  public abstract String getPhone();
  
  public abstract String getProvince();
  
  public abstract String getContactName();
  
  public abstract boolean isDefaultChecked();
  
  public abstract void onSuccess();
  
  public abstract void refreshCountry();
}
