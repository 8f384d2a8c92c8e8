package com.Lorlanix.GreenMessenger.images;

import android.net.Uri;
import android.os.Bundle;

import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;
import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.codehaus.jackson.JsonNode;

/**
 * Handler of OrcaService's ImageSearches queue: answers image_search with the images that the
 * image search service at the "uri" extra finds for the "query" extra, as a Bundle whose "images"
 * holds their Uris. The service answers {@code GET <uri>?q=<query>} with a JSON array of
 * {@code {"url", "title"}}.
 */
public class ImageSearchHandler implements OrcaServiceHandler {
    private final OrcaHttpRequestProcessor requestProcessor;

    public ImageSearchHandler(final OrcaHttpRequestProcessor requestProcessor) {
        this.requestProcessor = requestProcessor;
    }

    @Override
    public OperationResult handle(final OperationParams operationParams) throws Exception {
        final Bundle extras = operationParams.getExtras();
        final Uri uri = Uri.parse(extras.getString("uri")).buildUpon()
                .appendQueryParameter("q", extras.getString("query")).build();
        final JsonNode found = JSONUtil.parseString(requestProcessor.execute(
                new HttpGet(uri.toString()), new BasicResponseHandler()));
        final ArrayList<Uri> images = new ArrayList<Uri>();
        for (final JsonNode image : found) {
            images.add(Uri.parse(JSONUtil.asString(image.get("url"))));
        }
        final Bundle result = new Bundle();
        result.putParcelableArrayList("images", images);
        return OperationResult.forSuccess(result);
    }
}
