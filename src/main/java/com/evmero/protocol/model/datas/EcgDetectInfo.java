/*
 * Pairs a sampling frequency with a drawing frequency for ECG detection, two plain ints set
 * through the constructor or the setters.
 */
package com.evmero.protocol.model.datas;

public class EcgDetectInfo {

    /**
     * 采样频率
     */
    private int frequency;
    
    /**
     * 画图频率
     */
    private int drawFrequency;
    
    /**
     * Takes the sampling frequency first and the drawing frequency second; both are ints, so
     * swapping them still compiles.
     */
    public EcgDetectInfo(int frequency, int drawFrequency) {
        super();
        this.frequency = frequency;
        this.drawFrequency = drawFrequency;
    }
    
    /**
     * Leaves both frequencies at 0 until the setters are called.
     */
    public EcgDetectInfo() {
        super();
    }

    public int getDrawFrequency() {
        return drawFrequency;
    }
    
    public int getFrequency() {
        return frequency;
    }
    
    public void setDrawFrequency(int drawFrequency) {
        this.drawFrequency = drawFrequency;
    }
    
    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
    
    @Override
    public String toString() {
        return "EcgDetectInfo{" +
                "frequency=" + frequency +
                ", drawFrequency=" + drawFrequency +
                '}';
    }
}
