/*
 * Collects the fields of an AttachmentInfo; each setter returns the builder, so calls can be
 * chained. build copies the current values into a new object, so one builder can produce several.
 */
package com.Lorlanix.GreenMessenger.threads;

/**
 * Builder for AttachmentInfo.
 */
public class AttachmentInfoBuilder {
  /**
   * These are package-private so that AttachmentInfo's constructor can read them directly; any
   * field not set stays null or 0.
   */
  String id;
  int type;
  String mimeType;
  String fileName;
  int fileSize;

  public AttachmentInfoBuilder setId(String id) {
    this.id = id;
    return this;
  }

  public AttachmentInfoBuilder setType(int type) {
    this.type = type;
    return this;
  }

  public AttachmentInfoBuilder setMimeType(String mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  public AttachmentInfoBuilder setFileName(String fileName) {
    this.fileName = fileName;
    return this;
  }

  public AttachmentInfoBuilder setFileSize(int fileSize) {
    this.fileSize = fileSize;
    return this;
  }

  public AttachmentInfo build() {
    return new AttachmentInfo(this);
  }
}
