package com.Lorlanix.GreenMessenger.share;

/**
 * How shared links are drawn in a message. Messages carry no shares yet, so it holds nothing.
 */
public class ShareRenderingLogic {
}
