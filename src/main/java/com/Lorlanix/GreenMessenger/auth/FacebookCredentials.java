package com.Lorlanix.GreenMessenger.auth;

/**
 * The signed-in user's id and the access token that the server knows them by.
 */
public class FacebookCredentials {
  private final String userId;
  private final String accessToken;

  public FacebookCredentials(String userId, String accessToken) {
    this.userId = userId;
    this.accessToken = accessToken;
  }

  public String getUserId() {
    return userId;
  }

  public String getAccessToken() {
    return accessToken;
  }
}
