/*
 * Data holder for a chosen video: path, display name, type, size, duration, remote url, thumbnail
 * and score, plus an id and an add time. The video picker in QMBaseSelectImageActivity fills the
 * path, duration, size, mime type and thumbnail path and leaves the rest unset. Size and duration
 * are kept as strings. It has only plain getters and setters, with no checks.
 */
package com.garvoto.homestead.employee.bean;

/**
 * 选择视频的一些参数
 */
public class BeanVideoParams {

    /**
     * Stays 0 unless set; the picker does not set it.
     */
    private int pv_id;
    /**
     * Left out of toString, like pv_id.
     */
    private long pv_add_time;
    /**
     * videoPath : 图片或视频路径
     * videoName : 显示的文件名
     * pv_video_type : 图片或视频的类型
     * pv_video_size : 图片或视频的大小
     * pv_video_duration : 视频的时长
     * pv_video_url : 视频地址
     * pv_video_logo : 视频的缩略图
     * pv_video_probe_score : 视频的分数
     */
    private String videoPath;
    /**
     * The picker does not set this, so it stays null unless assigned.
     */
    private String videoName;
    private String pv_video_type;
    /**
     * Filled by the picker with AlbumFile.getSize as decimal text, e.g. "2048".
     */
    private String pv_video_size;
    /**
     * Filled by the picker with AlbumFile.getDuration as decimal text.
     */
    private String pv_video_duration;
    private String pv_video_url;
    /**
     * The picker stores the thumbnail path here.
     */
    private String pv_video_logo;
    private String pv_video_probe_score;


    public int getPv_id() {
        return pv_id;
    }

    public void setPv_id(int pv_id) {
        this.pv_id = pv_id;
    }

    public long getPv_add_time() {
        return pv_add_time;
    }

    public void setPv_add_time(long pv_add_time) {
        this.pv_add_time = pv_add_time;
    }
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }


    public String getPv_video_type() {
        return pv_video_type;
    }

    public void setPv_video_type(String pv_video_type) {
        this.pv_video_type = pv_video_type;
    }

    public String getPv_video_size() {
        return pv_video_size;
    }

    public void setPv_video_size(String pv_video_size) {
        this.pv_video_size = pv_video_size;
    }

    public String getPv_video_duration() {
        return pv_video_duration;
    }

    public void setPv_video_duration(String pv_video_duration) {
        this.pv_video_duration = pv_video_duration;
    }

    public String getPv_video_url() {
        return pv_video_url;
    }

    public void setPv_video_url(String pv_video_url) {
        this.pv_video_url = pv_video_url;
    }

    public String getPv_video_logo() {
        return pv_video_logo;
    }

    public void setPv_video_logo(String pv_video_logo) {
        this.pv_video_logo = pv_video_logo;
    }

    public String getPv_video_probe_score() {
        return pv_video_probe_score;
    }

    public void setPv_video_probe_score(String pv_video_probe_score) {
        this.pv_video_probe_score = pv_video_probe_score;
    }

    /**
     * Prints every String field but leaves out pv_id and pv_add_time; a null field prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "BeanVideoParams{" +
                "videoName='" + videoName + '\'' +
                ", pv_video_type='" + pv_video_type + '\'' +
                ", pv_video_size='" + pv_video_size + '\'' +
                ", pv_video_duration='" + pv_video_duration + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", pv_video_url='" + pv_video_url + '\'' +
                ", pv_video_logo='" + pv_video_logo + '\'' +
                ", pv_video_probe_score='" + pv_video_probe_score + '\'' +
                '}';
    }
}
