/*
 * Pairs a face id with an integer quality score; both are plain int fields that default to 0 until
 * set.
 */
package com.garvoto.homestead.employee.bean;

public class FaceScoreBean {

    private int faceId;
    private int faceQuality;

    public int getFaceQuality() {
        return faceQuality;
    }

    public void setFaceQuality(int faceQuality) {
        this.faceQuality = faceQuality;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }
}
