/*
 * Holds one title bar button's id, icon and text. A spec can only be made through its Builder,
 * which copies its values into final fields.
 */
package com.Lorlanix.GreenMessenger.common.ui.titlebar;

import android.graphics.drawable.Drawable;

/**
 * One button of a TitleBar: the id its listener is told, and the icon and the word it shows.
 */
public class TitleBarButtonSpec {
    private final int id;
    private final Drawable icon;
    private final CharSequence text;

    /**
     * Values are copied at build time, so changing the builder afterwards does not change specs
     * already built.
     */
    private TitleBarButtonSpec(Builder builder) {
        this.id = builder.id;
        this.icon = builder.icon;
        this.text = builder.text;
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

    public CharSequence getText() {
        return text;
    }

    public static class Builder {
        /**
         * If never set, the id stays 0 and the icon and text stay null.
         */
        private int id;
        private Drawable icon;
        private CharSequence text;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * Each call makes a new spec, so one builder can yield several.
         */
        public TitleBarButtonSpec build() {
            return new TitleBarButtonSpec(this);
        }
    }
}
