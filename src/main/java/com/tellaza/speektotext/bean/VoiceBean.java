/*
 * Serializable record of one audio file: the constructor fills size in bytes, filePath, name, time
 * and playtime, while the other fields keep their defaults, loadsize 0, sampleRate 16000, suffix
 * mp3 and type 4, until a caller overwrites them.
 */
package com.tellaza.speektotext.bean;

import java.io.Serializable;

public class VoiceBean implements Serializable {
    /** 文件大小 (byte) */
    public   long size;
    public   boolean isDir;
    public   String  filePath;
    public   String  name;
    public   long  time;
    /* 云搜所需参数 */

    /** 已上传文件大小*/
    public long loadsize =0;

    /** 云搜录音时间*/
    public long playtime;

    /** 云搜采样频采 */
    public long sampleRate = 16000;

    /** 云搜格式*/
    public String suffix = "mp3";

    /** 云搜类型*/
    public int type =4;
    /**
     * isDir is not a parameter, so it stays false unless set directly.
     */
    public VoiceBean(   long size,
                        String  filePath,
                        String  name ,
                        long  time,
                        long playtime
    ){
        this.size=size;
        this.filePath=filePath;
        this.name    =name;
        this.time =time;
        this.playtime=playtime;

    }
}
