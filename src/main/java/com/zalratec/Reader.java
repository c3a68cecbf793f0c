/*
 * Reads a configured buffer size, then streams the input to a consumer in chunks no larger than
 * that size and signals the end with a null chunk. setConfig, setConsumer and setInputStream must
 * all be called before run, which uses the values they store.
 */
package com.zalratec;

import com.garvilix.SyntaxAnalyzer;
import com.java_polytech.pipeline_interfaces.IConsumer;
import com.java_polytech.pipeline_interfaces.IReader;
import com.java_polytech.pipeline_interfaces.RC;

import java.io.IOException;
import java.io.InputStream;

public class Reader implements IReader
{
    private int bufferSize;
    private IConsumer iConsumer;
    private InputStream inputStream;

    @Override
    public RC setConfig(String configFileName)
    {
        // A fresh analyzer per call keeps keys from earlier configs out of this parse.
        SyntaxAnalyzer config = new SyntaxAnalyzer();
        RC rc = config.run(RC.RCWho.READER, new ReaderConfig(), configFileName);
        if (!rc.isSuccess()) return rc;
        else
        {
            try
            {
                String bufferSizeValue = config.getKeyValue(ReaderConfig.Configuration.BUFFER_SIZE.getConfKey());
                // A successful run guarantees the key is present, so the value is non-null here.
                if (!bufferSizeValue.equals(""))
                {
                    bufferSize = Integer.parseInt(bufferSizeValue);
                    // A non-positive size would make run() loop forever or fail
                    if (bufferSize <= 0)
                    {
                        return new RC(RC.RCWho.READER, RC.RCType.CODE_CONFIG_SEMANTIC_ERROR,
                                "ERROR: Not correct buffer size");
                    }
                }
                else
                {
                    return new RC(RC.RCWho.READER, RC.RCType.CODE_CONFIG_SEMANTIC_ERROR,
                            "ERROR: Not correct buffer size");
                }
            }
            catch (NumberFormatException e)
            {
                return new RC(RC.RCWho.READER, RC.RCType.CODE_CONFIG_SEMANTIC_ERROR,
                        "ERROR: Not correct buffer size");
            }
        }
        return rc;
    }

    @Override
    public RC setConsumer(IConsumer iConsumer)
    {
        this.iConsumer = iConsumer;
        return RC.RC_SUCCESS;
    }

    @Override
    public RC setInputStream(InputStream inputStream)
    {
        this.inputStream = inputStream;
        return RC.RC_SUCCESS;
    }

    @Override
    public RC run()
    {
        int available;
        try
        {
            // The byte count is taken once up front; the loop reads that many bytes and no more.
            available = inputStream.available();
            // Example: 10 bytes available with a buffer size of 4 gives chunks of 4, 4 and 2,
            // after which available reaches 0.
            int readSize = Math.min(available, bufferSize);
            while (available > 0)
            {
                byte[] bytes = new byte[readSize];
                // A short read means fewer bytes arrived than available promised, reported as a
                // read failure without a final null to the consumer.
                if (inputStream.readNBytes(bytes, 0, readSize) < readSize)
                {
                    return new RC(RC.RCWho.READER, RC.RCType.CODE_FAILED_TO_READ, "ERROR: Failed to read file");
                }
                else
                {
                    RC rc = iConsumer.consume(bytes);
                    if (!rc.isSuccess()) {
                        // The consumer still gets the end marker before its own failure code is
                        // returned.
                        iConsumer.consume(null);
                        return rc;
                    }
                }
                available -= readSize;
                readSize = Math.min(available, bufferSize);
            }
        }
        catch (IOException e)
        {
            return new RC(RC.RCWho.READER, RC.RCType.CODE_FAILED_TO_READ, "ERROR: Failed to read file");
        }
        iConsumer.consume(null);
        return RC.RC_SUCCESS;
    }
}
