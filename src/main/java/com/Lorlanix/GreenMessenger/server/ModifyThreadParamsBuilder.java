/*
 * Collects the changes to make to one thread through setters that return the builder for chaining.
 * build() then hands the builder itself to ModifyThreadParams, which can read the values through
 * the getters.
 */
package com.Lorlanix.GreenMessenger.server;

import com.Lorlanix.GreenMessenger.attachments.MediaResource;
import com.Lorlanix.GreenMessenger.notify.NotificationSetting;

/**
 * Builder for ModifyThreadParams. Only the thread id is required; a change not set is not made.
 */
public class ModifyThreadParamsBuilder {
  private String threadId;
  /**
   * Separates leaving the name alone from setting it: setThreadName(null) gives nameChanged true
   * with threadName null, while never calling it gives nameChanged false.
   */
  private boolean nameChanged;
  private String threadName;
  /**
   * Has no changed flag, so an unset muted reads false, the same as setMuted(false); archived
   * below behaves the same way.
   */
  private boolean muted;
  /**
   * Stays null unless setImage is called.
   */
  private MediaResource image;
  private boolean archived;
  /**
   * Stays null unless setNotificationSetting is called.
   */
  private NotificationSetting notificationSetting;

  public ModifyThreadParamsBuilder setThreadId(String threadId) {
    this.threadId = threadId;
    return this;
  }

  /**
   * Also marks the name as changed, so a null name clears it.
   */
  public ModifyThreadParamsBuilder setThreadName(String threadName) {
    this.threadName = threadName;
    this.nameChanged = true;
    return this;
  }

  public ModifyThreadParamsBuilder setMuted(boolean muted) {
    this.muted = muted;
    return this;
  }

  public ModifyThreadParamsBuilder setImage(MediaResource image) {
    this.image = image;
    return this;
  }

  public ModifyThreadParamsBuilder setArchived(boolean archived) {
    this.archived = archived;
    return this;
  }

  public ModifyThreadParamsBuilder setNotificationSetting(NotificationSetting setting) {
    this.notificationSetting = setting;
    return this;
  }

  public String getThreadId() {
    return threadId;
  }

  public boolean getNameChanged() {
    return nameChanged;
  }

  public String getThreadName() {
    return threadName;
  }

  public boolean getMuted() {
    return muted;
  }

  public MediaResource getImage() {
    return image;
  }

  public boolean getArchived() {
    return archived;
  }

  public NotificationSetting getNotificationSetting() {
    return notificationSetting;
  }

  /**
   * Passes this builder to the params' constructor.
   */
  public ModifyThreadParams build() {
    return new ModifyThreadParams(this);
  }
}
