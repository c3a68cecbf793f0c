package com.zalratec;

import com.java_polytech.pipeline_interfaces.RC;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Does the pipeline host's part for one Reader: args are the config file and the input file; each
 * chunk the Reader hands on is printed on a line of its own.
 */
public class ReaderExample
{
    public static void main(String[] args) throws IOException
    {
        Reader reader = new Reader();
        RC rc = reader.setConfig(args[0]);
        if (rc.isSuccess())
        {
            try (InputStream input = new FileInputStream(args[1]))
            {
                reader.setInputStream(input);
                reader.setConsumer(bytes ->
                {
                    if (bytes != null)
                    {
                        System.out.println(new String(bytes));
                    }
                    return RC.RC_SUCCESS;
                });
                rc = reader.run();
            }
        }
        if (!rc.isSuccess())
        {
            System.err.println(rc.info);
            System.exit(1);
        }
    }
}
