package account.avatar;

import context.ContextProvider;

/**
 * Form fields read by EditAddressPresenter.buildRequest, plus its result callbacks.
 */
public abstract interface EditAddressView
  extends ContextProvider
{
  public abstract String getAddress();
  
  public abstract String getPostalCode();
  
  public abstract String getDistrict();
  
  public abstract String getPhone();
  
  public abstract String getProvince();
  
  public abstract String getUserName();
  
  public abstract boolean isDefaultAddress();
  
  public abstract void onSuccess();
  
  public abstract void refreshCountry();
}
