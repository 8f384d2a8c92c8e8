package com.Lorlanix.GreenMessenger.common.names;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Reduces a name to a key for matching: accents, spaces and punctuation dropped, lower case. "José
 * O'Brien" and "jose obrien" give the same key.
 */
public class NameNormalizer {

  public static String normalize(String name) {
    return Normalizer.normalize(name, Normalizer.Form.NFD)
        .replaceAll("[^\\p{L}\\p{N}]", "").toLowerCase(Locale.US);
  }
}
