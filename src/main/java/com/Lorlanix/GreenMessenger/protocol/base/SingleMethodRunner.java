/*
 * Turns an ApiMethod into one HTTP call: the method builds the ApiRequest, the runner adds format
 * and, when credentials are present, access_token, picks GET, POST with a body or form POST, sends
 * it through OrcaHttpRequestProcessor, parses the JSON, checks it for an error, and hands it back
 * to the method to read.
 */
package com.Lorlanix.GreenMessenger.protocol.base;

import com.Lorlanix.GreenMessenger.app.OrcaAppType;
import com.Lorlanix.GreenMessenger.auth.FacebookCredentials;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;
import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.config.OrcaHttpConfig;
import com.Lorlanix.GreenMessenger.server.ApiException;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;

/**
 * Runs one API method as one HTTP request to the server, signed with the credentials it was
 * built with. A status of 300 or more throws HttpResponseException; an answer that carries an
 * error_code throws ApiException with the server's error_msg.
 */
public class SingleMethodRunner {
  private final OrcaHttpConfig httpConfig;
  private final OrcaHttpRequestProcessor requestProcessor;
  private final User meUser;
  private final FacebookCredentials credentials;
  private final Boolean phpProfiling;
  private final OrcaAppType appType;

  public SingleMethodRunner(OrcaHttpConfig httpConfig, OrcaHttpRequestProcessor requestProcessor,
      User meUser, FacebookCredentials credentials, Boolean phpProfiling, OrcaAppType appType) {
    this.httpConfig = httpConfig;
    this.requestProcessor = requestProcessor;
    this.meUser = meUser;
    this.credentials = credentials;
    this.phpProfiling = phpProfiling;
    this.appType = appType;
  }

  public <PARAMS, RESULT> RESULT run(ApiMethod<PARAMS, RESULT> method, PARAMS params)
      throws Exception {
    ApiRequest request = method.getRequest(params);
    // Copied into a new list so the extra pairs can be added; a request's own list, such as
    // AddMembersMethod's ImmutableList, would not accept them.
    List<NameValuePair> all = Lists.newArrayList(request.getParams());
    all.add(new BasicNameValuePair("format", "json"));
    // With no credentials no access_token is added, so the call goes out unsigned.
    if (credentials != null) {
      all.add(new BasicNameValuePair("access_token", credentials.getAccessToken()));
    }
    String uri = httpConfig.getMethodUri(request.getName());
    // Built for every request but used only by GET and by POST with a body; a form POST sends the
    // same pairs in its body instead, for example thread_id, then format=json, then access_token.
    String query = "?" + URLEncodedUtils.format(all, "UTF-8");
    HttpUriRequest httpRequest;
    // Any method string other than exactly "GET" is sent as POST.
    if (request.getHttpMethod().equals("GET")) {
      httpRequest = new HttpGet(uri + query);
    } else if (request.getBody() != null) {
      HttpPost post = new HttpPost(uri + query);
      post.setEntity(request.getBody());
      httpRequest = post;
    } else {
      HttpPost post = new HttpPost(uri);
      post.setEntity(new UrlEncodedFormEntity(all, "UTF-8"));
      httpRequest = post;
    }
    // The whole answer body is read as a string before it is parsed.
    JsonNode response =
        JSONUtil.parseString(requestProcessor.execute(httpRequest, new BasicResponseHandler()));
    // An error is found only by an error_code field at the top level of the answer; its value is
    // not examined, and the message comes from error_msg.
    if (response.has("error_code")) {
      throw new ApiException(JSONUtil.asString(response.get("error_msg")));
    }
    // The method reads its result from the same params it built the request from, together with
    // the parsed answer.
    return method.getResponse(params, response);
  }
}
