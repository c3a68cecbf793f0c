/*
 * Static connection strings that the reader demos use when they open a link.
 */
package com.zalratec;

public class ConnectedConstant {
    /**
     *                             USB需要填写对应的串口号
     **/
    public static String Serial_RS232 = "COM9:115200";
    /**
     * A -DTCPClient=... JVM option replaces this default when the class loads.
     */
    public static String TCPClient = System.getProperty("TCPClient", "192.168.1.168:8160");
    public static String Serial_RS485 = "COM9:115200:1";
}
