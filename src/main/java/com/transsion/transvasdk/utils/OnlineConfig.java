/*
 * Holds bot ids and service URLs in plain fields, each with a getter and a setter that do no
 * checks. The ints stay 0 and the strings stay null until their setters are called.
 */
package com.transsion.transvasdk.utils;

/**
 * Nothing in this class chooses between the plain, Dev and Test variants; the caller decides which
 * getter to read.
 */
public class OnlineConfig {
    /**
     * Three bot ids in the same plain, Dev and Test pattern as the URLs.
     */
    private int botId;
    private int botDevId;
    private int botTestId;
    /**
     * voiceBot, textBot, tts, addressPerson, deleteSession and asr each have three URL fields,
     * with no suffix, a Dev suffix or a Test suffix.
     */
    private String voiceBotURL;
    private String voiceBotDevURL;
    private String voiceBotTestURL;
    private String textBotURL;
    private String textBotDevURL;
    private String textBotTestURL;
    private String ttsURL;
    private String ttsDevURL;
    private String ttsTestURL;
    private String addressPersonURL;
    private String addressPersonDevURL;
    private String addressPersonTestURL;
    private String deleteSessionURL;
    private String deleteSessionDevURL;
    private String deleteSessionTestURL;
    private String asrURL;
    private String asrDevURL;
    private String asrTestURL;
    /**
     * The only endpoint that has a Test field alone, with no plain or Dev counterpart.
     */
    private String nluTestURL;

    /**
     * Getters return the stored value as it is, null if it was never set.
     */
    public String getAddressPersonDevURL() {
        return addressPersonDevURL;
    }

    public String getAddressPersonTestURL() {
        return addressPersonTestURL;
    }

    public String getAddressPersonURL() {
        return addressPersonURL;
    }

    public String getAsrDevURL() {
        return asrDevURL;
    }

    public String getAsrTestURL() {
        return asrTestURL;
    }

    public String getAsrURL() {
        return asrURL;
    }

    public int getBotDevId() {
        return botDevId;
    }

    public int getBotId() {
        return botId;
    }

    public int getBotTestId() {
        return botTestId;
    }

    public String getDeleteSessionDevURL() {
        return deleteSessionDevURL;
    }

    public String getDeleteSessionTestURL() {
        return deleteSessionTestURL;
    }

    public String getDeleteSessionURL() {
        return deleteSessionURL;
    }

    public String getNluTestURL() {
        return nluTestURL;
    }

    public String getTextBotDevURL() {
        return textBotDevURL;
    }

    public String getTextBotTestURL() {
        return textBotTestURL;
    }

    public String getTextBotURL() {
        return textBotURL;
    }

    public String getTtsDevURL() {
        return ttsDevURL;
    }

    public String getTtsTestURL() {
        return ttsTestURL;
    }

    public String getTtsURL() {
        return ttsURL;
    }

    public String getVoiceBotDevURL() {
        return voiceBotDevURL;
    }

    public String getVoiceBotTestURL() {
        return voiceBotTestURL;
    }

    public String getVoiceBotURL() {
        return voiceBotURL;
    }

    /**
     * Setters overwrite without validation, and null is accepted.
     */
    public void setAddressPersonDevURL(String addressPersonDevURL) {
        this.addressPersonDevURL = addressPersonDevURL;
    }

    public void setAddressPersonTestURL(String addressPersonTestURL) {
        this.addressPersonTestURL = addressPersonTestURL;
    }

    public void setAddressPersonURL(String addressPersonURL) {
        this.addressPersonURL = addressPersonURL;
    }

    public void setAsrDevURL(String asrDevURL) {
        this.asrDevURL = asrDevURL;
    }

    public void setAsrTestURL(String asrTestURL) {
        this.asrTestURL = asrTestURL;
    }

    public void setAsrURL(String asrURL) {
        this.asrURL = asrURL;
    }

    public void setBotDevId(int botDevId) {
        this.botDevId = botDevId;
    }

    public void setBotId(int botId) {
        this.botId = botId;
    }

    public void setBotTestId(int botTestId) {
        this.botTestId = botTestId;
    }

    public void setDeleteSessionDevURL(String deleteSessionDevURL) {
        this.deleteSessionDevURL = deleteSessionDevURL;
    }

    public void setDeleteSessionTestURL(String deleteSessionTestURL) {
        this.deleteSessionTestURL = deleteSessionTestURL;
    }

    public void setDeleteSessionURL(String deleteSessionURL) {
        this.deleteSessionURL = deleteSessionURL;
    }

    public void setNluTestURL(String nluTestURL) {
        this.nluTestURL = nluTestURL;
    }

    public void setTextBotDevURL(String textBotDevURL) {
        this.textBotDevURL = textBotDevURL;
    }

    public void setTextBotTestURL(String textBotTestURL) {
        this.textBotTestURL = textBotTestURL;
    }

    public void setTextBotURL(String textBotURL) {
        this.textBotURL = textBotURL;
    }

    public void setTtsDevURL(String ttsDevURL) {
        this.ttsDevURL = ttsDevURL;
    }

    public void setTtsTestURL(String ttsTestURL) {
        this.ttsTestURL = ttsTestURL;
    }

    public void setTtsURL(String ttsURL) {
        this.ttsURL = ttsURL;
    }

    public void setVoiceBotDevURL(String voiceBotDevURL) {
        this.voiceBotDevURL = voiceBotDevURL;
    }

    public void setVoiceBotTestURL(String voiceBotTestURL) {
        this.voiceBotTestURL = voiceBotTestURL;
    }

    public void setVoiceBotURL(String voiceBotURL) {
        this.voiceBotURL = voiceBotURL;
    }
}
