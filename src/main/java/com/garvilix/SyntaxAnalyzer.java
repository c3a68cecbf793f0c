/*
 * Parses a config file into key/value pairs checked against an IGrammar, tagging any failure RC
 * with the caller's RCWho; getKeyValue reads the pairs after run succeeds.
 */
package com.garvilix;

import com.java_polytech.pipeline_interfaces.RC;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Scanner;

public class SyntaxAnalyzer
{
    private final HashMap<String, String> keyValue = new HashMap<>();

    public RC run(RC.RCWho who, IGrammar grammar, String fileName)
    {
        File configFile = new File(fileName);
        Scanner file;
        try
        {
            file = new Scanner(configFile);
        } catch (FileNotFoundException e)
        {
            return new RC(who, RC.RCType.CODE_CONFIG_FILE_ERROR, "ERROR: Incorrectly entered config");
        }
        while (file.hasNextLine())
        {
            String str = file.nextLine();
            // split takes the separator as a regex and drops trailing empty strings, so a blank
            // line or "KEY = " gives one token and fails.
            String[] tokens = str.split(grammar.getSeparator());
            if (tokens.length != 2)
            {
                file.close();
                return new RC(who, RC.RCType.CODE_CONFIG_FILE_ERROR, "ERROR: Incorrectly entered config");
            }
            if (!grammar.isTrueGrammarKey(tokens[0]))
            {
                file.close();
                return new RC(who, RC.RCType.CODE_CONFIG_GRAMMAR_ERROR, "ERROR: In config file not correct key");
            }
            // A repeated key overwrites its earlier value and counts once, so the size check below
            // counts distinct keys.
            keyValue.put(tokens[0], tokens[1]);
        }
        file.close();
        if (keyValue.size() != grammar.getNumKeys())
        {
            return new RC(who, RC.RCType.CODE_CONFIG_GRAMMAR_ERROR, "ERROR: Not enough keys in config file");
        }
        return RC.RC_SUCCESS;
    }

    public String getKeyValue(String key)
    {
        return keyValue.get(key);
    }
}
