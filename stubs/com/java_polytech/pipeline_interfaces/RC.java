package com.java_polytech.pipeline_interfaces;

/**
 * Stand-in for the outside pipeline interfaces library, which no registry serves: the return code
 * of a pipeline component, with the members this project calls.
 */
public class RC
{
    public enum RCWho
    {
        UNKNOWN,
        READER
    }

    public enum RCType
    {
        CODE_SUCCESS,
        CODE_CONFIG_FILE_ERROR,
        CODE_CONFIG_GRAMMAR_ERROR,
        CODE_CONFIG_SEMANTIC_ERROR,
        CODE_FAILED_TO_READ
    }

    public static final RC RC_SUCCESS = new RC(RCWho.UNKNOWN, RCType.CODE_SUCCESS, "Success");

    public final RCWho who;
    public final RCType type;
    public final String info;

    public RC(RCWho who, RCType type, String info)
    {
        this.who = who;
        this.type = type;
        this.info = info;
    }

    public boolean isSuccess()
    {
        return type == RCType.CODE_SUCCESS;
    }
}
