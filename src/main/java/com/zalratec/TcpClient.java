/*
 * Opens a TCP link to the reader with a 2000 timeout. If it opens, a disconnect handler is
 * registered and then heartbeats are enabled. If it fails, main just returns.
 */
package com.zalratec;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerTcpDisconnected;

public class TcpClient {

    public static void main(String[] args) {
        GClient client = new GClient();
        boolean ret = client.openTcp(ConnectedConstant.TCPClient, 2000);
        if (ret) {
            System.out.println("连接成功");
            // The handler is set before heartbeats start, so the drop report described below
            // reaches it.
            subscribeHandler(client);
            client.setSendHeartBeat(true);
            System.out.println("------拔掉网线、" +
                    "关闭wifi、通信通道被其它占用15秒之后即可触发断连上报----------");
        }


    }


    private static void subscribeHandler(GClient client) {

        client.onDisconnected = new HandlerTcpDisconnected() {
            public void log(String msg) {
                System.out.println("连接" + msg + "已断开");
                client.close();
            }
        };
    }
}
