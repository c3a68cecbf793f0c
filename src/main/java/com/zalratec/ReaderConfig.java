/*
 * Defines the reader's config grammar: lines of the form KEY = value, where each key must be a
 * Configuration constant.
 */
package com.zalratec;

import com.garvilix.IGrammar;

public class ReaderConfig implements IGrammar
{
    private static final String SEPARATOR = " = ";

    public enum Configuration
    {
        BUFFER_SIZE("BUFFER_SIZE");

        private final String conf;

        Configuration(String conf)
        {
            this.conf = conf;
        }

        public String getConfKey()
        {
            return conf;
        }
    }

    @Override
    public boolean isTrueGrammarKey (String key)
    {
        for (Configuration conf : Configuration.values())
        {
            if (conf.getConfKey().equals(key))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getSeparator()
    {
        return SEPARATOR;
    }

    @Override
    public int getNumKeys()
    {
        // Every constant is required, so adding one to the enum makes the analyzer demand it in
        // each reader config file.
        return Configuration.values().length;
    }
}
