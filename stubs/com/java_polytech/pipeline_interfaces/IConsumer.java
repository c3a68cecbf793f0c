package com.java_polytech.pipeline_interfaces;

/**
 * Stand-in for the outside pipeline interfaces library, which no registry serves: a component
 * that takes data chunks; null marks the end of data.
 */
public interface IConsumer
{
    RC consume(byte[] data);
}
