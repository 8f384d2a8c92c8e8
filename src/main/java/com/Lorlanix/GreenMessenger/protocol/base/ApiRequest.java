package com.Lorlanix.GreenMessenger.protocol.base;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

/**
 * A request to the API method of the given name: GET or POST, its parameters, and for a POST
 * that uploads data, the data as its body (the parameters then go in the query string).
 */
public class ApiRequest {
  private final String name;
  private final String httpMethod;
  private final List<NameValuePair> params;
  private final HttpEntity body;

  public ApiRequest(String name, String httpMethod, List<NameValuePair> params) {
    this(name, httpMethod, params, null);
  }

  public ApiRequest(String name, String httpMethod, List<NameValuePair> params, HttpEntity body) {
    this.name = name;
    this.httpMethod = httpMethod;
    this.params = params;
    this.body = body;
  }

  public String getName() {
    return name;
  }

  public String getHttpMethod() {
    return httpMethod;
  }

  public List<NameValuePair> getParams() {
    return params;
  }

  public HttpEntity getBody() {
    return body;
  }
}
