/*
 * Lets the presenter read the contact form fields and report loaded countries or a saved contact
 * back to the screen.
 */
package contact;

import context.ContextProvider;

public interface EmergencyContactView extends ContextProvider {
    String getEmail();

    String getPhoneNumber();

    String getPhoneText();

    String getUserName();

    void onCountriesLoaded();

    void onSuccess();
}
