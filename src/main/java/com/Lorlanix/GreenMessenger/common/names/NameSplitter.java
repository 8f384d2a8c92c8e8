package com.Lorlanix.GreenMessenger.common.names;

import java.util.Locale;

/**
 * Splits a person's name into its parts, with the name prefixes, the compound last names and the
 * spaced prefixes of the app's configuration. Built for the friend users handlers; no member is
 * called yet.
 */
public class NameSplitter {
  private final String namePrefixes;
  private final String compoundLastNamesRegex;
  private final String spacedPrefixesRegex;
  private final String spacedPrefixesReplacementsRegex;
  private final Locale locale;

  public NameSplitter(String namePrefixes, String compoundLastNamesRegex,
      String spacedPrefixesRegex, String spacedPrefixesReplacementsRegex, Locale locale) {
    this.namePrefixes = namePrefixes;
    this.compoundLastNamesRegex = compoundLastNamesRegex;
    this.spacedPrefixesRegex = spacedPrefixesRegex;
    this.spacedPrefixesReplacementsRegex = spacedPrefixesReplacementsRegex;
    this.locale = locale;
  }
}
