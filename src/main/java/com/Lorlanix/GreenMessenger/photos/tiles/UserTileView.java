/*
 * An ImageView for a user's tile: setUserId asks the injected UserTileViewLogic for that user's
 * bitmap and sets it as the image.
 */
package com.Lorlanix.GreenMessenger.photos.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.Lorlanix.GreenMessenger.inject.FbInjector;

/**
 * A user's square picture.
 */
public class UserTileView extends ImageView {
    private final UserTileViewLogic logic;

    public UserTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The logic comes from the injector of this view's context, so the view needs only the
        // context and attributes it is inflated with.
        logic = FbInjector.get(context).getInstance(UserTileViewLogic.class);
    }

    public void setUserId(String userId) {
        setImageBitmap(logic.getTile(userId));
    }
}
