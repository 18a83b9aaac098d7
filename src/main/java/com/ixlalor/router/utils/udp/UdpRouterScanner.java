package com.ixlalor.router.utils.udp;

import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkErrorNo;
import com.ixlalor.router.bean.MainObject;
import com.ixlalor.router.bean.RouterGetHostInfo;
import com.ixlalor.router.utils.RouterSessionManager;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetHostInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

/**
 * Scans the LAN on its own thread, started by the constructor: sends gethostinfo (plain) to
 * ApiConfig.scanAddress:scanPort and, for ApiConfig.timeout ms, stores every router that answers
 * in RouterSessionManager and reports it. No answer at all: UdpError.
 */
public class UdpRouterScanner implements Runnable {
	private final BlinkRouterCall call;

	public UdpRouterScanner(BlinkRouterCall call) {
		this.call = call;
		new Thread(this, "UdpRouterScanner").start();
	}

	@Override
	public void run() {
		int found = 0;
		try {
			DatagramSocket socket = new DatagramSocket();
			try {
				socket.setBroadcast(true);
				byte[] data = UdpRouterTask.encode(new UdpRouterGetHostInfo().toString(), null);
				socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ApiConfig.scanAddress), ApiConfig.scanPort));
				long end = System.currentTimeMillis() + ApiConfig.timeout;
				for (long left = ApiConfig.timeout; left > 0; left = end - System.currentTimeMillis()) {
					socket.setSoTimeout((int) left);
					DatagramPacket packet = new DatagramPacket(new byte[8192], 8192);
					socket.receive(packet);
					MainObject reply;
					try {
						reply = UdpRouterTask.parse(UdpRouterTask.decode(packet, null));
					} catch (IOException e) {
						continue; // not a router's answer
					}
					if (reply instanceof RouterGetHostInfo) {
						RouterSessionManager.foundOnLan((RouterGetHostInfo) reply);
						found++;
						call.didBlinkCallSuccess(reply);
					}
				}
			} finally {
				socket.close();
			}
		} catch (SocketTimeoutException e) {
			// the scan window is over
		} catch (IOException e) {
			// the socket failed; reported below when nothing was found
		}
		if (found == 0) {
			call.didBlinkCallFailure(BlinkErrorNo.UdpError);
		}
	}
}
