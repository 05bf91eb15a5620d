/*
 * Holds one music-playback snapshot in a mutable bean with no validation: singer, song, album, a
 * palyStatus code and musicVoiceLevel, plus a one-line text form for logs. musicAppId is not set
 * by the constructor and stays null until setMusicAppId is called.
 */
package com.evmero.protocol.model.datas;

import app.text.TextLogHelper;

/**
 * 音乐数据
 */
public class MusicData {
	private String musicAppId; //Unique identification string
	private String singerName;
	private String musicName; //Song name
	private String musicAlbum; 
	private int palyStatus;

	private int musicVoiceLevel; 

	/**
	 * The level comes before palyStatus here, unlike the field order. new MusicData("A", "B", "C",
	 * 5, 1) stores 5 as musicVoiceLevel and 1 as palyStatus, and leaves musicAppId null.
	 */
	public MusicData(String singerName, String musicName,String musicAlbum, int musicVoiceLevel,int palyStatus) {
		this.singerName=singerName;
		this.musicName=musicName;
		this.musicAlbum=musicAlbum;
		this.palyStatus=palyStatus;
		this.musicVoiceLevel=musicVoiceLevel;
	}

	public String getMusicAlbum() {
		return musicAlbum;
	}

	public String getMusicAppId() {
		return musicAppId;
	}

	public String getMusicName() {
		return musicName;
	}

	public int getMusicVoiceLevel() {
		return musicVoiceLevel;
	}

	public int getPalyStatus() {
		return palyStatus;
	}

	public String getSingerName() {
		return singerName;
	}
	
	public void setMusicAlbum(String musicAlbum) {
		this.musicAlbum = musicAlbum;
	}

	public void setMusicAppId(String musicAppId) {
		this.musicAppId = musicAppId;
	}

	public void setMusicName(String musicName) {
		this.musicName = musicName;
	}

	public void setMusicVoiceLevel(int musicVoiceLevel) {
		this.musicVoiceLevel = musicVoiceLevel;
	}

	public void setPalyStatus(int palyStatus) {
		this.palyStatus = palyStatus;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	@Override
	public String toString() {
		// The builder already ends in ", musicVoiceLevel=" when TextLogHelper.appendIntChar
		// receives it with the level and the closing brace. musicAppId is not part of this text.
		return TextLogHelper.appendIntChar(new StringBuilder("MusicBean{singerName='").append(singerName)
				.append("', musicName='").append(musicName)
				.append("', musicAlbum='").append(musicAlbum)
				.append("', palyStatus=").append(palyStatus)
				.append(", musicVoiceLevel="), musicVoiceLevel, '}');
	}
}
