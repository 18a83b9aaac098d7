package com.ixlalor.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkErrorNo;
import com.ixlalor.router.bean.MainObject;
import com.ixlalor.router.bean.RouterGetHostInfo;
import com.ixlalor.router.bean.RouterGetWlanCfgRsp;
import com.ixlalor.router.utils.RouterConnInfo;
import com.ixlalor.router.utils.RouterSessionManager;
import com.ixlalor.router.utils.udp.UdpRouterTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.RouterStandIn;

/** BlinkRouterSDK's mode 1 (UDP on the LAN) against the router stand-in on 127.0.0.1. */
public class LanTest {
	/** Collects callbacks: a MainObject on success, an Integer error on failure. */
	static class Calls implements BlinkRouterCall {
		/**
		 * A blocking queue lets the test thread wait for callbacks from another thread. Successes
		 * and Integer errors share it, and callers tell them apart by type.
		 */
		final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<Object>();

		public void didBlinkCallSuccess(MainObject result) {
			results.add(result);
		}

		public void didBlinkCallFailure(int errtype) {
			results.add(errtype);
		}

		Object next() throws InterruptedException {
			// Returns null if no callback comes within five seconds, which then fails the caller's
			// cast or assertion.
			return results.poll(5, TimeUnit.SECONDS);
		}
	}

	private RouterStandIn router;

	@Before
	public void setUp() {
		// Every test scans only loopback, and a one-second timeout keeps the failing cases short.
		ApiConfig.scanAddress = "127.0.0.1";
		ApiConfig.timeout = 1000;
	}

	@After
	public void tearDown() {
		if (router != null) {
			router.stop();
		}
	}

	/** Starts a stand-in and scans for it; returns its connection from the session. */
	private RouterConnInfo scan(String mac, String key, boolean aes) throws Exception {
		// Port 0 gives the router a free port, which is copied into scanPort so the scan reaches
		// it.
		router = new RouterStandIn(mac, 0, key, aes).start();
		ApiConfig.scanPort = router.getPort();
		Calls calls = new Calls();
		BlinkRouterSDK.RouterGetScanHostInfo(calls);
		RouterGetHostInfo host = (RouterGetHostInfo) calls.next();
		assertEquals(0, host.getResult());
		assertEquals(mac, host.getHostmac());
		// The lower-cased MAC still finds the entry, so the session matches MACs regardless of
		// case.
		return RouterSessionManager.getConnInfo(mac.toLowerCase());
	}

	private static Object getWlan(String mac) throws Exception {
		Calls calls = new Calls();
		BlinkRouterSDK.RouterGetWlanCfg(mac, calls);
		return calls.next();
	}

	@Test
	public void scanFindsRouterAndMakesItMode1() throws Exception {
		// Before any scan the session knows no route to this MAC, and the request fails as
		// DeviceOffline.
		assertEquals(BlinkErrorNo.DeviceOffline, getWlan("00:11:22:33:44:01"));
		RouterConnInfo conn = scan("00:11:22:33:44:01", "k1", true);
		assertEquals(1, conn.getMode());
		assertEquals("127.0.0.1", conn.getIp());
		assertEquals(router.getPort(), conn.getPort());
		// the router asks for AES: requests are encrypted with its key
		assertTrue(conn.isEncrypted());
		assertEquals("k1", conn.getKey());
	}

	@Test
	public void getThenSetThenGetShowsChange() throws Exception {
		String mac = "00:11:22:33:44:03";
		// No AES this time, which covers the unencrypted request path.
		scan(mac, "k3", false);
		RouterGetWlanCfgRsp wlan = (RouterGetWlanCfgRsp) getWlan(mac);
		assertEquals(0, wlan.getResult());
		assertEquals("Home-2.4G", wlan.getWlanssid());
		Calls calls = new Calls();
		BlinkRouterSDK.RouterSetWlanCfg(mac, "Attic", "1", "secret99", "1", calls);
		// Waits for the set's callback before reading back, so the second get sees the change; the
		// set's own result is not checked.
		calls.next();
		wlan = (RouterGetWlanCfgRsp) getWlan(mac);
		assertEquals("Attic", wlan.getWlanssid());
		assertEquals("secret99", wlan.getWlanpsw());
	}

	/** Answers the next datagram with the given bytes (or not at all when null). */
	private static Object replyWith(byte[] reply) throws Exception {
		// Bound to a free loopback port. The thread answers at most one datagram, so each
		// replyWith call needs its own socket.
		DatagramSocket fake = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			try {
				DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
				fake.receive(p);
				// With null the request gets no answer, and the client runs into its timeout.
				if (reply != null) {
					fake.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
				}
			} catch (Exception ignored) {
			}
		});
		t.start();
		try {
			RouterGetHostInfo host = new RouterGetHostInfo(0);
			host.setHostmac("00:11:22:33:44:05");
			host.setHostip("127.0.0.1");
			host.setHostport(fake.getLocalPort());
			// Registers the fake socket as a router found on the LAN, so getWlan for this MAC
			// sends its datagram there in mode 1.
			RouterSessionManager.foundOnLan(host);
			return getWlan("00:11:22:33:44:05");
		} finally {
			// Closing the socket also makes a still-blocked receive throw, ending the thread
			// through its catch.
			fake.close();
		}
	}

	@Test
	public void badRepliesEndInTheirErrors() throws Exception {
		// A valid getwlancfg reply encoded without a key; each case below alters one thing about
		// it.
		byte[] good = UdpRouterTask.encode("{\"type\":\"getwlancfg\",\"result\":0}", null);
		byte[] badTag = good.clone();
		// Flipping the low bit of the first byte must make the tag check fail.
		badTag[0] ^= 1;
		assertEquals(BlinkErrorNo.UdpTagError, replyWith(badTag));
		byte[] badLength = good.clone();
		// Raising byte 5 by one must make the length check fail, as the expected error shows.
		badLength[5] += 1;
		assertEquals(BlinkErrorNo.UdpLengthError, replyWith(badLength));
		assertEquals(BlinkErrorNo.UdpNoThisType,
				replyWith(UdpRouterTask.encode("{\"type\":\"nosuchtype\",\"result\":0}", null)));
		// Lowered so the no-answer case gives up after 300 ms, then raised again before the good
		// reply.
		ApiConfig.timeout = 300;
		assertEquals(BlinkErrorNo.UdpError, replyWith(null));
		ApiConfig.timeout = 1000;
		assertTrue(replyWith(good) instanceof RouterGetWlanCfgRsp);
	}
}
