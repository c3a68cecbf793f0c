package com.java_polytech.pipeline_interfaces;

import java.io.InputStream;

/**
 * Stand-in for the outside pipeline interfaces library, which no registry serves: the first
 * component of a pipeline, handed its config, input and consumer by the pipeline's host.
 */
public interface IReader
{
    RC setConfig(String configFileName);
    RC setConsumer(IConsumer consumer);
    RC setInputStream(InputStream input);
    RC run();
}
