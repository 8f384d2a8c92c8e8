/*
 * Key listener for tab indicators. D-pad and Enter keys are left unhandled so that the tab strip
 * navigates as usual. Any other key moves focus into the content frame and is dispatched there.
 */
package com.Lorlanix.GreenMessenger.common.ui.tabs;

import android.view.KeyEvent;
import android.view.View;

class FragmentTabHost$1 implements android.view.View.OnKeyListener {

    final FragmentTabHost tabHost;

    FragmentTabHost$1(final FragmentTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_ENTER:
                // Returning false lets the indicator's default key handling go ahead.
                handled = false;
                break;
            default:
                // send all other keys up
                tabHost.contentFrame.requestFocus(View.FOCUS_FORWARD);
                handled = tabHost.contentFrame.dispatchKeyEvent(event);
        }

        return handled;
    }

}
