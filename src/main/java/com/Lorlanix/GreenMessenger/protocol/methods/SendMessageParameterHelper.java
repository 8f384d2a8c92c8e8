package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.attachments.MediaAttachmentFactory;
import com.Lorlanix.GreenMessenger.location.Coordinates;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Writes a message to send as the server's parameters: its text as "body" and, when it carries
 * them, where it was sent from as "latitude" and "longitude".
 */
public class SendMessageParameterHelper {
  private final MediaAttachmentFactory mediaAttachmentFactory;

  public SendMessageParameterHelper(MediaAttachmentFactory mediaAttachmentFactory) {
    this.mediaAttachmentFactory = mediaAttachmentFactory;
  }

  public List<NameValuePair> getMessageParams(Message message) {
    List<NameValuePair> params = Lists.newArrayList();
    params.add(new BasicNameValuePair("body", message.getText()));
    Coordinates coordinates = message.getCoordinates();
    if (coordinates != null) {
      params.add(new BasicNameValuePair("latitude", Double.toString(coordinates.getLatitude())));
      params.add(
          new BasicNameValuePair("longitude", Double.toString(coordinates.getLongitude())));
    }
    return params;
  }
}
