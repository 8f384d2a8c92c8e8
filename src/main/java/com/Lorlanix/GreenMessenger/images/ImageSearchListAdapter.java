package com.Lorlanix.GreenMessenger.images;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Lists the images that a search found. Built by its provider only: it holds what it is given.
 */
public class ImageSearchListAdapter {
  private final Context context;
  private final LayoutInflater inflater;

  public ImageSearchListAdapter(Context context, LayoutInflater inflater) {
    this.context = context;
    this.inflater = inflater;
  }
}
