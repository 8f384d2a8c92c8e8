package com.Lorlanix.GreenMessenger.app;

/**
 * The kind of app this build is, which its server calls and dialogs are told.
 */
public class OrcaAppType {
}
