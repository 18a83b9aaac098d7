/*
 * Walks RouterSessionManager's choice of connection mode for one router. The mode is 0 when
 * nothing is known, 2 once the cloud lists the router online, and 1 once it is found on the LAN. A
 * forced 2 lasts until the next LAN find. While a username is set, an unknown router gets 2 unless
 * the cloud lists it offline. Dashed and colon-grouped MAC forms reach the same entry, so matching
 * ignores case and separators.
 */
package com.ixlalor.router.utils;

import static org.junit.Assert.assertEquals;

import com.ixlalor.router.bean.RouterGetHostInfo;

import org.junit.Test;

public class RouterSessionManagerTest {
	private static RouterGetHostInfo host(String mac) {
		RouterGetHostInfo info = new RouterGetHostInfo(0);
		info.setHostmac(mac);
		info.setHostip("127.0.0.1");
		info.setHostport(9000);
		return info;
	}

	@Test
	public void modeFollowsLanCloudAndForcedSwitch() {
		// The session state is static and shared across tests; clearing username first keeps a
		// leftover login from swaying the mode.
		RouterSessionManager.username = null;
		String mac = "AA:00:00:00:00:10";
		assertEquals(0, RouterSessionManager.selectRouter(mac).getMode());
		RouterSessionManager.setCloudOnline("aa-00-00-00-00-10", true);
		assertEquals(2, RouterSessionManager.getConnInfo(mac).getMode());
		RouterSessionManager.foundOnLan(host("aa000000:0010"));
		assertEquals(1, RouterSessionManager.selectRouter(mac).getMode());
		assertEquals(1, RouterSessionManager.mode);

		// The developer screen forces the cloud; it sticks until the next scan finds the router.
		RouterSessionManager.mode = 2;
		RouterSessionManager.refreshSession(mac);
		assertEquals(2, RouterSessionManager.selectRouter(mac).getMode());
		// Saving the stored host info again must not count as a LAN find, so the forced mode 2
		// holds.
		RouterSessionManager.saveHostInfo(RouterSessionManager.getHostInfo(mac));
		assertEquals(2, RouterSessionManager.selectRouter(mac).getMode());
		RouterSessionManager.foundOnLan(host(mac));
		assertEquals(1, RouterSessionManager.selectRouter(mac).getMode());

		RouterSessionManager.setCloudOnline(mac, false);
		assertEquals(0, RouterSessionManager.getConnInfo("AA:00:00:00:00:11").getMode());

		// Logged in, the account's router goes through the cloud until the cloud lists it offline.
		RouterSessionManager.username = "a@example.org";
		assertEquals(2, RouterSessionManager.getConnInfo("AA:00:00:00:00:11").getMode());
		RouterSessionManager.setCloudOnline("AA:00:00:00:00:11", false);
		assertEquals(0, RouterSessionManager.getConnInfo("AA:00:00:00:00:11").getMode());
		RouterSessionManager.username = null;
	}
}
