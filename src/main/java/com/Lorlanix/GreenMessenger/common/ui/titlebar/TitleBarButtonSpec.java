package com.Lorlanix.GreenMessenger.common.ui.titlebar;

import android.graphics.drawable.Drawable;

/**
 * One button of a TitleBar: the id its listener is told and the icon it shows.
 */
public class TitleBarButtonSpec {
    private final int id;
    private final Drawable icon;

    private TitleBarButtonSpec(Builder builder) {
        this.id = builder.id;
        this.icon = builder.icon;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getId() {
        return id;
    }

    public Drawable getIcon() {
        return icon;
    }

    public static class Builder {
        private int id;
        private Drawable icon;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public TitleBarButtonSpec build() {
            return new TitleBarButtonSpec(this);
        }
    }
}
