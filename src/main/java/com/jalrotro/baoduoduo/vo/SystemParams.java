/*
 * Holds one setting, faceIdentificationType, whose getter returns an empty string in place of
 * null.
 */
package com.jalrotro.baoduoduo.vo;

public class SystemParams {
    private String faceIdentificationType;

    public String getFaceIdentificationType() {
        return faceIdentificationType == null ? "" : faceIdentificationType;
    }

    public void setFaceIdentificationType(String faceIdentificationType) {
        this.faceIdentificationType = faceIdentificationType;
    }
}
