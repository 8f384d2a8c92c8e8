/*
 * Builds a NameSplitter from four string resources read from the module's context and from the
 * default locale.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.common.names.NameSplitter;
import com.google.inject.Provider;

import java.util.Locale;

class OrcaLibModule$NameSplitterProvider implements Provider<NameSplitter> {

	final OrcaLibModule module;

    OrcaLibModule$NameSplitterProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public NameSplitter get() {
	   // The resources and Locale.getDefault() are read on every get() call, so each new splitter
	   // gets the locale in effect at that moment, while splitters built earlier keep the locale
	   // they were given.
	   return new NameSplitter(module.context.getString(R.string.threaded_app_config_s_name_prefixes), module.context.getString(R.string.threaded_app_config_s_compound_last_names_regex), module.context.getString(R.string.threaded_app_config_s_spaced_prefixes_regex), module.context.getString(R.string.threaded_app_config_s_spaced_prefixes_replacements_regex), Locale.getDefault());
    }
}
