// Stand-in for the evmero watch SDK data class Contact.
package com.evmero.protocol.model.datas;

public class Contact {
    private int contactID;
    private String name;
    private String phoneNumber;
    private boolean isSettingSOS;
    private boolean isSupportSOS;

    public Contact(int contactID, String name, String phoneNumber, boolean isSettingSOS) {
        this.contactID = contactID;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.isSettingSOS = isSettingSOS;
    }

    public Contact(int contactID, String name, String phoneNumber, boolean isSettingSOS, boolean isSupportSOS) {
        this.contactID = contactID;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.isSettingSOS = isSettingSOS;
        this.isSupportSOS = isSupportSOS;
    }

    public int getContactID() {
        return contactID;
    }

    public void setContactID(int contactID) {
        this.contactID = contactID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isSettingSOS() {
        return isSettingSOS;
    }

    public void setSettingSOS(boolean isSettingSOS) {
        this.isSettingSOS = isSettingSOS;
    }

    public boolean isSupportSOS() {
        return isSupportSOS;
    }

    public void setSupportSOS(boolean isSupportSOS) {
        this.isSupportSOS = isSupportSOS;
    }
}
