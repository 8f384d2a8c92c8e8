/*
 * Checks that a NotificationSetting survives a round trip through its preference string, and that
 * only a mute whose end has passed asks to be reset. readBack renders the decoded setting as its
 * enabled flag and mute end in seconds, so one string compare covers both fields.
 */
package com.Lorlanix.GreenMessenger.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NotificationSettingTest {

  private static String readBack(NotificationSetting setting) {
    NotificationSetting read = NotificationSetting.fromPrefValue(setting.toPrefValue());
    return read.isEnabled() + " " + read.getMuteUntilSeconds();
  }

  @Test
  public void prefValueReadsBackAndOnlyAnEndedMuteResets() {
    assertEquals("true 0", readBack(NotificationSetting.ENABLED));
    assertEquals("false 0", readBack(NotificationSetting.DISABLED));
    assertEquals("true 1700003600", readBack(NotificationSetting.mutedUntil(1700003600L)));
    assertEquals(NotificationSetting.DEFAULT, NotificationSetting.fromPrefValue(null));

    // Mute ends are in epoch seconds, so the clock is divided by 1000; one second in the past
    // already counts as an ended mute.
    long now = System.currentTimeMillis() / 1000;
    assertTrue(NotificationSetting.mutedUntil(now - 1).shouldReset());
    assertFalse(NotificationSetting.mutedUntil(now + 3600).shouldReset());
    assertFalse(NotificationSetting.DISABLED.shouldReset());
  }
}
