/*
 * Builds MessageRenderingUtil from the app Resources and a ShareRenderingLogic, both resolved
 * through the module's injector rather than read from the context, so their bindings decide which
 * instances the util receives.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.res.Resources;

import com.Lorlanix.GreenMessenger.common.ui.util.MessageRenderingUtil;
import com.Lorlanix.GreenMessenger.share.ShareRenderingLogic;
import com.google.inject.Provider;

class OrcaLibModule$MessageRenderingUtilProvider implements Provider<MessageRenderingUtil> {

	final OrcaLibModule module;

    OrcaLibModule$MessageRenderingUtilProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MessageRenderingUtil get() {
	   return new MessageRenderingUtil(module.getInstance(Resources.class), module.getInstance(ShareRenderingLogic.class));
    }
}
