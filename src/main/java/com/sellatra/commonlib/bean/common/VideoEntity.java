/*
 * A plain holder with public fields for a video's id, title, file locations, size and duration.
 */
package com.sellatra.commonlib.bean.common;

public class VideoEntity {
    public int ID;
    public String title;
    public String filePath;//本地
    public String fileUrl;//服务器
    public int size;//文件size
    public int duration;//视频时长
}
