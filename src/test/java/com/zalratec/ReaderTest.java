/*
 * Checks the Reader's chunking, its config errors and its run errors. Each test writes a config
 * into a temporary file, hands the Reader an input stream and a consumer that records every chunk
 * in the shared list, calls run, and inspects the return code and the recorded chunks.
 */
package com.zalratec;

import com.java_polytech.pipeline_interfaces.RC;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class ReaderTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<byte[]> chunks = new ArrayList<>();

    private final Reader reader = new Reader();

    /**
     * Writes the text to a fresh temporary file and returns the Reader's verdict on it, so each
     * case states its config inline.
     */
    private RC configure(String config) throws IOException
    {
        File file = folder.newFile();
        Files.writeString(file.toPath(), config);
        return reader.setConfig(file.getPath());
    }

    @Test
    public void streamsInputInChunksOfBufferSize() throws IOException
    {
        assertTrue(configure("BUFFER_SIZE = 4\n").isSuccess());
        reader.setInputStream(new FilterInputStream(new ByteArrayInputStream("0123456789".getBytes()))
        {
            @Override
            public int read(byte[] b, int off, int len) throws IOException
            {
                // Caps each read at 3 bytes; the expected chunks of 4 show that short reads are
                // gathered into full buffers.
                return super.read(b, off, Math.min(len, 3));
            }
        });
        reader.setConsumer(bytes ->
        {
            chunks.add(bytes);
            return RC.RC_SUCCESS;
        });

        assertTrue(reader.run().isSuccess());
        // Ten bytes with a buffer of 4 give 0123, 4567, the leftover 89, then a null chunk marking
        // the end of data.
        assertEquals(4, chunks.size());
        assertEquals("0123", new String(chunks.get(0)));
        assertEquals("4567", new String(chunks.get(1)));
        assertEquals("89", new String(chunks.get(2)));
        assertNull(chunks.get(3));
    }

    @Test
    public void badConfigsGiveTheirErrors() throws IOException
    {
        assertEquals(RC.RCType.CODE_CONFIG_FILE_ERROR,
                reader.setConfig(new File(folder.getRoot(), "missing.cfg").getPath()).type);
        // Missing spaces around the equals sign count as a file error; an unknown key or an empty
        // file is a grammar error, a zero or non-numeric size a semantic one.
        assertEquals(RC.RCType.CODE_CONFIG_FILE_ERROR, configure("BUFFER_SIZE=4\n").type);
        assertEquals(RC.RCType.CODE_CONFIG_GRAMMAR_ERROR, configure("BUFFER = 4\n").type);
        assertEquals(RC.RCType.CODE_CONFIG_GRAMMAR_ERROR, configure("").type);
        assertEquals(RC.RCType.CODE_CONFIG_SEMANTIC_ERROR, configure("BUFFER_SIZE = 0\n").type);
        assertEquals(RC.RCType.CODE_CONFIG_SEMANTIC_ERROR, configure("BUFFER_SIZE = x\n").type);
    }

    @Test
    public void runErrorsEndTheStream() throws IOException
    {
        RC failure = new RC(RC.RCWho.READER, RC.RCType.CODE_FAILED_TO_READ, "consumer failed");
        assertTrue(configure("BUFFER_SIZE = 4\n").isSuccess());
        reader.setInputStream(new ByteArrayInputStream("0123456789".getBytes()));
        reader.setConsumer(bytes ->
        {
            chunks.add(bytes);
            return failure;
        });
        // The consumer's failure comes back as the same object, yet the consumer is still sent
        // null afterwards, so two chunks are recorded.
        assertSame(failure, reader.run());
        assertEquals(2, chunks.size());
        assertNull(chunks.get(1));

        reader.setInputStream(new InputStream()
        {
            @Override
            public int available()
            {
                // The stream claims data is available while every read throws, and the Reader must
                // report a read error.
                return 4;
            }

            @Override
            public int read() throws IOException
            {
                throw new IOException("broken");
            }
        });
        assertEquals(RC.RCType.CODE_FAILED_TO_READ, reader.run().type);
    }
}
