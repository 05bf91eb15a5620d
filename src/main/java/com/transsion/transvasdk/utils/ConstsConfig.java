/*
 * A plain bean of integer settings: one value per TTS language plus a delay and a multiplier whose
 * names start with "vpRef". Fields start at 0, and the setters store any value without checks.
 */
package com.transsion.transvasdk.utils;

public class ConstsConfig {
    /**
     * Each field is read and written only through its matching getter and setter.
     */
    private int englishTTS;
    private int frenchTTS;
    private int hausaTTS;
    private int indiaTTS;
    private int pidgenTTS;
    private int vpRefDelay;
    private int vpRefMultiplier;


    public int getEnglishTTS() {
        return this.englishTTS;
    }

    public int getFrenchTTS() {
        return this.frenchTTS;
    }

    public int getHausaTTS() {
        return this.hausaTTS;
    }

    public int getIndiaTTS() {
        return this.indiaTTS;
    }

    public int getPidgenTTS() {
        return this.pidgenTTS;
    }

    public int getVpRefDelay() {
        return this.vpRefDelay;
    }

    public int getVpRefMultiplier() {
        return this.vpRefMultiplier;
    }

    public void setEnglishTTS(int englishTTS) {
        this.englishTTS = englishTTS;
    }

    public void setFrenchTTS(int frenchTTS) {
        this.frenchTTS = frenchTTS;
    }

    public void setHausaTTS(int hausaTTS) {
        this.hausaTTS = hausaTTS;
    }

    public void setIndiaTTS(int indiaTTS) {
        this.indiaTTS = indiaTTS;
    }

    public void setPidgenTTS(int pidgenTTS) {
        this.pidgenTTS = pidgenTTS;
    }

    public void setVpRefDelay(int vpRefDelay) {
        this.vpRefDelay = vpRefDelay;
    }

    public void setVpRefMultiplier(int vpRefMultiplier) {
        this.vpRefMultiplier = vpRefMultiplier;
    }
}
