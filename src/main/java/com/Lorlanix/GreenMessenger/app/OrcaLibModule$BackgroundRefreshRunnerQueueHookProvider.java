/*
 * Supplies the queue hook of the background refresh runner: get() resolves the runner from the
 * module and returns its getQueueHook() result, so it constructs nothing itself.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.server.BackgroundRefreshRunner;
import com.Lorlanix.GreenMessenger.server.BackgroundRefreshRunner$QueueHook;
import com.google.inject.Provider;

class OrcaLibModule$BackgroundRefreshRunnerQueueHookProvider implements Provider<BackgroundRefreshRunner$QueueHook> {
  final OrcaLibModule module;

  OrcaLibModule$BackgroundRefreshRunnerQueueHookProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public BackgroundRefreshRunner$QueueHook get() {
    return module.getInstance(BackgroundRefreshRunner.class).getQueueHook();
  }
}
