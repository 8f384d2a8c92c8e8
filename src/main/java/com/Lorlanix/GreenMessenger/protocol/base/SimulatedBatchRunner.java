package com.Lorlanix.GreenMessenger.protocol.base;

/**
 * Runs several API methods one after another through a SingleMethodRunner. Built by its
 * provider; no member is called yet.
 */
public class SimulatedBatchRunner {
  private final SingleMethodRunner singleMethodRunner;

  public SimulatedBatchRunner(SingleMethodRunner singleMethodRunner) {
    this.singleMethodRunner = singleMethodRunner;
  }
}
