/*
 * Describes a config format: accepted keys, key/value separator, required key count.
 */
package com.garvilix;

public interface IGrammar
{
    boolean isTrueGrammarKey(String key);
    String getSeparator();
    int getNumKeys();
}
