/*
 * Handles analytics_upload itself instead of through an ApiMethod: for each pending log from
 * AnalyticsLogger it reads the file as UTF-8 text, form-POSTs it with format and carrier to
 * logging.clientevent, without an access token, checks the JSON answer and deletes the file.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import android.telephony.TelephonyManager;

import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.app.OrcaAppType;
import com.Lorlanix.GreenMessenger.common.diagnostics.LogFile;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;
import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.config.OrcaConfig;
import com.Lorlanix.GreenMessenger.server.ApiException;
import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;
import com.Lorlanix.GreenMessenger.common.util.StringUtil;
import com.google.common.collect.ImmutableList;

import java.nio.file.Files;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;

/**
 * Answers analytics_upload: posts each closed analytics log, a JSON array of events, to the
 * server's logging.clientevent with the network operator's name, and deletes the logs the server
 * took. The logs are not signed: they may hold events from before sign-in.
 */
public class AnalyticsUploadHandler implements OrcaServiceHandler {
  private final OrcaConfig config;
  private final OrcaAppType appType;
  private final OrcaHttpRequestProcessor requestProcessor;
  private final AnalyticsLogger analyticsLogger;
  private final TelephonyManager telephonyManager;

  public AnalyticsUploadHandler(OrcaConfig config, OrcaAppType appType,
      OrcaHttpRequestProcessor requestProcessor, AnalyticsLogger analyticsLogger,
      TelephonyManager telephonyManager) {
    this.config = config;
    this.appType = appType;
    this.requestProcessor = requestProcessor;
    this.analyticsLogger = analyticsLogger;
    this.telephonyManager = telephonyManager;
  }

  @Override
  public OperationResult handle(OperationParams operationParams) throws Exception {
    // One request per file, in the order the logger returns them; a failure throws out of the
    // loop, so logs already sent stay deleted while that log and all later ones remain for the
    // next upload.
    for (LogFile log : analyticsLogger.getPendingLogFiles()) {
      HttpPost post = new HttpPost(config.getHttpConfig().getMethodUri("logging.clientevent"));
      post.setEntity(new UrlEncodedFormEntity(ImmutableList.of(
          new BasicNameValuePair("format", "json"),
          new BasicNameValuePair("message",
              new String(Files.readAllBytes(log.getFile().toPath()), "UTF-8")),
          new BasicNameValuePair("carrier",
              StringUtil.nullToEmpty(telephonyManager.getNetworkOperatorName()))), "UTF-8"));
      JsonNode response =
          JSONUtil.parseString(requestProcessor.execute(post, new BasicResponseHandler()));
      // Same test as SingleMethodRunner, error_code at the top level with the message from
      // error_msg; it throws before the delete, so that log is kept.
      if (response.has("error_code")) {
        throw new ApiException(JSONUtil.asString(response.get("error_msg")));
      }
      // Deleted only after an answer without error_code, so a log leaves the device only once the
      // server took it.
      log.getFile().delete();
    }
    // The operation succeeds with no data once every pending log has been posted.
    return OperationResult.forSuccess(null);
  }
}
