/*
 * Creates a new FileSizeUtil per get() call, backed by the Resources binding of the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.res.Resources;

import com.Lorlanix.GreenMessenger.common.util.FileSizeUtil;
import com.google.inject.Provider;

class OrcaLibModule$FileSizeUtilProvider implements Provider<FileSizeUtil> {

	final OrcaLibModule module;

	OrcaLibModule$FileSizeUtilProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FileSizeUtil get() {
		return new FileSizeUtil(module.getInstance(Resources.class));
	}
}
