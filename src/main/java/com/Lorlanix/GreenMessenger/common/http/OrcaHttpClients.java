package com.Lorlanix.GreenMessenger.common.http;

import android.content.Context;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * Makes the app's HTTP client. It registers plain http only: the builder's default https set-up
 * links the older org.apache.http.conn.ssl classes that Android's own jar carries, and fails on
 * them.
 */
public class OrcaHttpClients {
  public static OrcaHttpClient create(RequestConfig config, Context context,
      OrcaCookieStore cookieStore) {
    PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(
        RegistryBuilder.<ConnectionSocketFactory>create()
            .register("http", PlainConnectionSocketFactory.getSocketFactory())
            .build());
    return new OrcaHttpClient(HttpClientBuilder.create()
        .setConnectionManager(connections)
        .setDefaultRequestConfig(config)
        .setDefaultCookieStore(cookieStore)
        .setUserAgent(context.getPackageName())
        .build());
  }
}
