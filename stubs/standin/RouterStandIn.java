/*
 * Stand-in for the home router (a device): a UDP server on 127.0.0.1 that keeps one router's
 * settings and terminals in memory and answers every command type the SDK sends, in the SDK's own
 * wire format (UdpRouterTask.encode/decode). Gets return the current state, sets change it,
 * gethostinfo answers the LAN scan. A request is answered plain or AES-encrypted as it came.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlalor.router.utils.udp.UdpRouterTask;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Imitates a router over UDP on the loopback address. start binds the socket and starts a thread
 * whose run loop decodes each datagram with UdpRouterTask, first without a key and, if that
 * throws, with the router key. It then sends back the reply from answer, encoded the same way.
 * answer is synchronized and reads and changes two shared stores: the per-command sections, and
 * the terminals keyed by upper-case MAC. reset fills both at construction and again on restore.
 * Get types copy a section or build terminal lists whose hex sign is 1, plus 2 when bound, plus 4
 * when reported. Set types change the matching section or terminal, and a terminal not seen yet is
 * added offline. Each reply carries the type and a result code, which is 3 for a type with no
 * matching case or section. start must run before getPort or stop, since both use the socket it
 * opens.
 */
public class RouterStandIn implements Runnable {
	private final String mac;
	private final String key;
	private final boolean aes;
	private final int requestedPort;
	private DatagramSocket socket;
	/** State answered by each get type. */
	private final Map<String, JsonObject> sections = new LinkedHashMap<String, JsonObject>();
	/** Terminals by MAC, with their black/bind/reported flags and QoS limits. */
	private final Map<String, JsonObject> devices = new LinkedHashMap<String, JsonObject>();
	private long bootTime;
	/** Model as the screens read it: five '-' parts, the fifth "D" for a dual-band (2.4 and 5 GHz) router. */
	private static final String MODEL = "HR-R1-AC-V1-D";

	/** port 0 takes a free port; aes makes the router ask for AES (and accept plain JSON too). */
	public RouterStandIn(String mac, int port, String key, boolean aes) {
		this.mac = mac;
		this.requestedPort = port;
		this.key = key;
		this.aes = aes;
		reset();
	}

	public synchronized RouterStandIn start() throws IOException {
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort));
		new Thread(this, "RouterStandIn").start();
		return this;
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void stop() {
		socket.close();
	}

	@Override
	public void run() {
		byte[] buffer = new byte[65507];
		while (!socket.isClosed()) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(packet);
				String usedKey = null;
				JsonObject request;
				try {
					request = JsonParser.parseString(UdpRouterTask.decode(packet, null)).getAsJsonObject();
				} catch (RuntimeException plainFailed) {
					usedKey = key;
					request = JsonParser.parseString(UdpRouterTask.decode(packet, key)).getAsJsonObject();
				}
				byte[] reply = UdpRouterTask.encode(answer(request).toString(), usedKey);
				socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
			} catch (IOException | RuntimeException e) {
				// a closed socket ends the loop; a datagram that isn't a request gets no answer
			}
		}
	}

	private static JsonObject json(Object... pairs) {
		JsonObject object = new JsonObject();
		for (int i = 0; i < pairs.length; i += 2) {
			Object value = pairs[i + 1];
			if (value instanceof Number) {
				object.addProperty((String) pairs[i], (Number) value);
			} else if (value instanceof JsonElement) {
				object.add((String) pairs[i], (JsonElement) value);
			} else {
				object.addProperty((String) pairs[i], String.valueOf(value));
			}
		}
		return object;
	}

	/** Factory settings (restore); the identity (MAC, key, AES) stays. */
	private synchronized void reset() {
		bootTime = System.currentTimeMillis();
		sections.clear();
		devices.clear();
		sections.put("getrouterinfo", json("lanmac", mac, "key", key, "ver", MODEL + ",1.0.0", "producttype", "Home Router",
				"cpu", "12%", "ramfree", "40960", "ramtotal", "131072", "basicsta", 1, "downspeed", "2048", "upspeed", "256",
				"operationmode", "router"));
		sections.put("getfirmver", json("curver", "1.0.0", "lastver", "1.0.1"));
		sections.put("getwlancfg", json("wlanssid", "Home-2.4G", "wlanpswmode", "1", "wlanpsw", "12345678", "wlanpswencry", "1"));
		sections.put("get5wlancfg", json("wlan5ssid", "Home-5G", "wlan5pswmode", "1", "wlan5psw", "12345678", "wlan5pswencry", "1"));
		sections.put("getswitchwifi", json("radioon", 1));
		sections.put("get5switchwifi", json("radioon", 1));
		sections.put("getlancfg", json("lanip", "192.168.1.1", "lanmsk", "255.255.255.0", "landhcp", "on",
				"startip", "192.168.1.100", "endip", "192.168.1.200"));
		sections.put("getwancfg", json("wanmode", "dhcp", "wanip", "", "wanmsk", "", "wangw", "", "dns1", "", "dns2", "",
				"pppoename", "", "pppoepsw", ""));
		sections.put("getpamode", json("pamode", 1));
		sections.put("getvisitorinfo", json("gssidenable", "0", "gssid", "Home-Guest", "gpsw", ""));
		sections.put("getmanpwd", json("routepwd", "admin"));
		JsonArray rssis = new JsonArray();
		for (int channel = 1; channel <= 13; channel++) {
			rssis.add(String.valueOf(-40 - (channel * 7) % 45));
		}
		sections.put("getchannel", json("channel", 6, "quality", 80, "rssis", rssis));
		sections.put("getsquatters", json("enable", "0"));
		sections.put("getattacksw", json("status", "off"));
		sections.put("getattackinfo", json("number", 0));
		JsonArray nearby = new JsonArray();
		nearby.add(json("ssid", "Neighbour", "bssid", "02:00:00:00:00:01", "channel", "1", "signal", "70",
				"security", "WPA2PSK", "arithmetic", "AES", "ext_ch", "above"));
		nearby.add(json("ssid", "Cafe", "bssid", "02:00:00:00:00:02", "channel", "11", "signal", "35",
				"security", "NONE", "arithmetic", "NONE", "ext_ch", "below"));
		sections.put("getrepeaterinfo", json("list", nearby));
		device("AA:BB:CC:00:00:01", "192.168.1.100", "phone", "android", true);
		device("AA:BB:CC:00:00:02", "192.168.1.101", "laptop", "windows", true);
	}

	private JsonObject device(String deviceMac, String ip, String name, String ostype, boolean online) {
		JsonObject device = devices.get(deviceMac.toUpperCase());
		if (device == null) {
			device = json("mac", deviceMac.toUpperCase(), "ip", ip, "name", name, "alias", name, "ostype", ostype,
					"upspeed", online ? "128" : "0", "downspeed", online ? "1024" : "0", "Up_Speed", "0", "Dl_Speed", "0");
			for (String flag : new String[]{"online", "black", "bind", "reported"}) {
				device.addProperty(flag, flag.equals("online") && online);
			}
			devices.put(deviceMac.toUpperCase(), device);
		}
		return device;
	}

	/** The device a set names; one not seen yet is added, offline. */
	private JsonObject device(JsonObject request, String macKey) {
		String deviceMac = string(request, macKey);
		return device(deviceMac, string(request, "ip"), deviceMac, "other", false);
	}

	private static String string(JsonObject object, String name) {
		JsonElement element = object.get(name);
		return element == null || element.isJsonNull() ? "" : element.getAsString();
	}

	private JsonArray list(String flag) {
		JsonArray list = new JsonArray();
		for (JsonObject device : devices.values()) {
			boolean shown = flag.equals("online") ? device.get("online").getAsBoolean() && !device.get("black").getAsBoolean()
					: device.get(flag).getAsBoolean();
			if (shown) {
				JsonObject entry = device.deepCopy();
				int sign = 1 + (device.get("bind").getAsBoolean() ? 2 : 0) + (device.get("reported").getAsBoolean() ? 4 : 0);
				entry.addProperty("sign", Integer.toHexString(sign));
				entry.addProperty("type", string(device, "ostype"));
				list.add(entry);
			}
		}
		return list;
	}

	/** Copies the request's values for the keys the section already holds. */
	private void merge(JsonObject request, String section) {
		JsonObject state = sections.get(section);
		for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
			if (state.has(entry.getKey())) {
				state.add(entry.getKey(), entry.getValue());
			}
		}
	}

	private synchronized JsonObject answer(JsonObject request) {
		String type = string(request, "type");
		JsonObject reply = new JsonObject();
		reply.addProperty("type", type);
		int result = 0;
		switch (type) {
			case "gethostinfo":
				JsonObject info = sections.get("getrouterinfo");
				reply = json("type", type, "hostname", string(info, "producttype"), "hostmac", mac, "hostkey", key,
						"hostmodel", string(info, "ver").split(",")[0], "hosttype", string(info, "operationmode"),
						"hostip", "127.0.0.1", "hostport", getPort(), "hostpwd", string(sections.get("getmanpwd"), "routepwd"));
				reply.addProperty("isAES", aes);
				reply.addProperty("encrypt", aes);
				break;
			case "getrouterinfo":
				sections.get(type).addProperty("uptime", String.valueOf((System.currentTimeMillis() - bootTime) / 1000));
				reply = sections.get(type).deepCopy();
				break;
			case "getterminallist":
			case "getconnetsta":
				reply.add("list", list("online"));
				break;
			case "getblacklist":
				reply.add("list", list("black"));
				break;
			case "getarpbindlist":
				reply.add("list", list("bind"));
				break;
			case "getreported":
				reply.add("list", list("reported"));
				break;
			case "getqos":
				JsonObject qos = devices.get(string(request, "MAC").toUpperCase());
				reply = qos == null ? json("MAC", string(request, "MAC"), "Up_Speed", "0", "Dl_Speed", "0")
						: json("MAC", qos.get("mac"), "Up_Speed", qos.get("Up_Speed"), "Dl_Speed", qos.get("Dl_Speed"));
				break;
			case "getbwinfo":
				if (sections.containsKey(type)) {
					reply = sections.get(type).deepCopy();
				} else {
					result = 1; // no bandwidth check has run
				}
				break;
			case "bwcheck":
				sections.put("getbwinfo", json("upload", "2048", "download", "20480"));
				break;
			case "setalias":
				device(request, "mac").add("alias", request.get("alias"));
				device(request, "mac").add("name", request.get("alias")); // lists show a device by its alias
				break;
			case "setmacblack":
				device(request, "mac").addProperty("black", string(request, "enable").equals("1"));
				break;
			case "setarpbind":
				JsonObject bound = device(request, "mac");
				bound.addProperty("bind", string(request, "bind").equals("1"));
				if (request.has("ip")) {
					bound.add("ip", request.get("ip"));
				}
				break;
			case "setreported":
				device(request, "MAC").addProperty("reported", string(request, "status").equals("1"));
				break;
			case "setqos":
				JsonObject limited = device(request, "MAC");
				limited.add("Up_Speed", request.get("Up_Speed"));
				limited.add("Dl_Speed", request.get("Dl_Speed"));
				break;
			case "setattackinfo":
				sections.get("getattacksw").add("status", request.get("arpfwdbind"));
				break;
			case "refinechannel":
				JsonArray rssis = sections.get("getchannel").getAsJsonArray("rssis");
				int best = 0;
				for (int i = 1; i < rssis.size(); i++) {
					best = rssis.get(i).getAsInt() < rssis.get(best).getAsInt() ? i : best;
				}
				sections.get("getchannel").addProperty("channel", best + 1);
				break;
			case "setwispinfo":
				merge(request, "getwancfg");
				merge(request, "getwlancfg");
				sections.get("getrouterinfo").addProperty("operationmode", "repeater");
				break;
			case "upgrade":
				String last = string(sections.get("getfirmver"), "lastver");
				sections.get("getfirmver").addProperty("curver", last);
				sections.get("getrouterinfo").addProperty("ver", MODEL + "," + last);
				break;
			case "reboot":
				bootTime = System.currentTimeMillis();
				break;
			case "restore":
				reset();
				break;
			case "setchannelon":
				break;
			default:
				if (type.startsWith("set") && sections.containsKey("get" + type.substring(3))) {
					merge(request, "get" + type.substring(3));
				} else if (sections.containsKey(type)) {
					reply = sections.get(type).deepCopy();
				} else {
					result = 3; // unknown command
				}
		}
		reply.addProperty("type", type);
		reply.addProperty("result", result);
		return reply;
	}
}
