/*
 * Sends one command and turns the answer into a result bean. run passes the bean's JSON to
 * exchange, which frames it with encode, waits for one datagram and unframes it with decode, and
 * parse then picks the bean class from REPLIES. encode, decode and parse are static, so
 * UdpRouterScanner frames its broadcast and reads each answer with them without creating a task.
 * REPLIES is the only state shared across calls and is filled once when the class loads; each
 * exchange opens and closes its own socket. Each run ends in one callback: didBlinkCallSuccess
 * with the bean, or didBlinkCallFailure with an error code.
 */
package com.ixlalor.router.utils.udp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkErrorNo;
import com.ixlalor.router.bean.MainObject;
import com.ixlalor.router.bean.RouterBwCheckRsp;
import com.ixlalor.router.bean.RouterGet5SwitchWifiRsp;
import com.ixlalor.router.bean.RouterGet5WlanCfgRsp;
import com.ixlalor.router.bean.RouterGetArpBindListRsp;
import com.ixlalor.router.bean.RouterGetAttackInfoRsp;
import com.ixlalor.router.bean.RouterGetAttackSwRsp;
import com.ixlalor.router.bean.RouterGetBlackListRsp;
import com.ixlalor.router.bean.RouterGetBwInfoRsp;
import com.ixlalor.router.bean.RouterGetChannelRsp;
import com.ixlalor.router.bean.RouterGetFirmVerRsp;
import com.ixlalor.router.bean.RouterGetHostInfo;
import com.ixlalor.router.bean.RouterGetInfoRsp;
import com.ixlalor.router.bean.RouterGetLanCfgRsp;
import com.ixlalor.router.bean.RouterGetManPwdRsp;
import com.ixlalor.router.bean.RouterGetPamodeRsp;
import com.ixlalor.router.bean.RouterGetQosRsp;
import com.ixlalor.router.bean.RouterGetRepeaterInfoRsp;
import com.ixlalor.router.bean.RouterGetReportedRsp;
import com.ixlalor.router.bean.RouterGetSquatters;
import com.ixlalor.router.bean.RouterGetSwitchWifiRsp;
import com.ixlalor.router.bean.RouterGetTerminalListRsp;
import com.ixlalor.router.bean.RouterGetVisitorInfoRsp;
import com.ixlalor.router.bean.RouterGetWanCfgRsp;
import com.ixlalor.router.bean.RouterGetWlanCfgRsp;
import com.ixlalor.router.bean.RouterRebootRsp;
import com.ixlalor.router.bean.RouterRefineChannelRsp;
import com.ixlalor.router.bean.RouterRestoreRsp;
import com.ixlalor.router.bean.RouterSet5SwitchWifiRsp;
import com.ixlalor.router.bean.RouterSet5WlanCfgRsp;
import com.ixlalor.router.bean.RouterSetAliasRsp;
import com.ixlalor.router.bean.RouterSetArpBindRsp;
import com.ixlalor.router.bean.RouterSetAttackInfoRsp;
import com.ixlalor.router.bean.RouterSetChannelOnRsp;
import com.ixlalor.router.bean.RouterSetChannelRsp;
import com.ixlalor.router.bean.RouterSetLanCfgRsp;
import com.ixlalor.router.bean.RouterSetMacBlackRsp;
import com.ixlalor.router.bean.RouterSetManPwdRsp;
import com.ixlalor.router.bean.RouterSetPamodeRsp;
import com.ixlalor.router.bean.RouterSetQosRsp;
import com.ixlalor.router.bean.RouterSetReportedRsp;
import com.ixlalor.router.bean.RouterSetSquatters;
import com.ixlalor.router.bean.RouterSetSwitchWifiRsp;
import com.ixlalor.router.bean.RouterSetVisitorInfoRsp;
import com.ixlalor.router.bean.RouterSetWanCfgRsp;
import com.ixlalor.router.bean.RouterSetWispInfoRsp;
import com.ixlalor.router.bean.RouterSetWlanCfgRsp;
import com.ixlalor.router.bean.RouterUpgradeRsp;
import com.ixlalor.router.utils.udp.bean.UdpMainObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * One UDP request to a router on the LAN, and the wire format both ends share. A datagram is the
 * tag 0xAA55 (2 bytes), the payload length (4 bytes, big-endian), then the payload: the JSON in
 * UTF-8, or with a key its AES/ECB/PKCS5Padding cipher text, the AES-128 key being the first 16
 * bytes of SHA-256 of the router key in UTF-8. The reply's "type" picks the bean its JSON fills.
 */
public class UdpRouterTask {
	/**
	 * Compared against the first two received bytes as an unsigned value; see the mask in decode.
	 */
	public static final int TAG = 0xAA55;
	/**
	 * Two tag bytes plus the four-byte length, so a 20-byte payload makes a 26-byte datagram.
	 */
	public static final int HEADER = 6;
	/**
	 * Largest UDP payload over IPv4 (65535 minus 8 UDP and 20 IP header bytes), so any IPv4 reply
	 * fits the receive buffer in exchange.
	 */
	private static final int MAX_DATAGRAM = 65507;

	/**
	 * Maps each reply "type" string to the Gson bean class. It is written only in the static block
	 * below and read by parse. A type missing here makes parse throw UdpNoThisType, so a new
	 * command needs its entry.
	 */
	private static final Map<String, Class<? extends MainObject>> REPLIES = new HashMap<String, Class<? extends MainObject>>();
	static {
		REPLIES.put("gethostinfo", RouterGetHostInfo.class);
		REPLIES.put("getrouterinfo", RouterGetInfoRsp.class);
		REPLIES.put("getterminallist", RouterGetTerminalListRsp.class);
		REPLIES.put("getarpbindlist", RouterGetArpBindListRsp.class);
		REPLIES.put("setarpbind", RouterSetArpBindRsp.class);
		REPLIES.put("setalias", RouterSetAliasRsp.class);
		REPLIES.put("get5wlancfg", RouterGet5WlanCfgRsp.class);
		REPLIES.put("set5wlancfg", RouterSet5WlanCfgRsp.class);
		REPLIES.put("get5switchwifi", RouterGet5SwitchWifiRsp.class);
		REPLIES.put("set5switchwifi", RouterSet5SwitchWifiRsp.class);
		REPLIES.put("setmacblack", RouterSetMacBlackRsp.class);
		REPLIES.put("getblacklist", RouterGetBlackListRsp.class);
		REPLIES.put("getvisitorinfo", RouterGetVisitorInfoRsp.class);
		REPLIES.put("setvisitorinfo", RouterSetVisitorInfoRsp.class);
		REPLIES.put("getreported", RouterGetReportedRsp.class);
		REPLIES.put("setreported", RouterSetReportedRsp.class);
		REPLIES.put("getchannel", RouterGetChannelRsp.class);
		REPLIES.put("setchannel", RouterSetChannelRsp.class);
		REPLIES.put("setchannelon", RouterSetChannelOnRsp.class);
		REPLIES.put("refinechannel", RouterRefineChannelRsp.class);
		REPLIES.put("getwancfg", RouterGetWanCfgRsp.class);
		REPLIES.put("setwancfg", RouterSetWanCfgRsp.class);
		REPLIES.put("getlancfg", RouterGetLanCfgRsp.class);
		REPLIES.put("setlancfg", RouterSetLanCfgRsp.class);
		REPLIES.put("getwlancfg", RouterGetWlanCfgRsp.class);
		REPLIES.put("setwlancfg", RouterSetWlanCfgRsp.class);
		REPLIES.put("getswitchwifi", RouterGetSwitchWifiRsp.class);
		REPLIES.put("setswitchwifi", RouterSetSwitchWifiRsp.class);
		REPLIES.put("getpamode", RouterGetPamodeRsp.class);
		REPLIES.put("setpamode", RouterSetPamodeRsp.class);
		REPLIES.put("getbwinfo", RouterGetBwInfoRsp.class);
		REPLIES.put("bwcheck", RouterBwCheckRsp.class);
		REPLIES.put("setwispinfo", RouterSetWispInfoRsp.class);
		REPLIES.put("getrepeaterinfo", RouterGetRepeaterInfoRsp.class);
		// This type has no bean of its own, so Gson fills only the fields MainObject declares.
		REPLIES.put("getconnetsta", MainObject.class);
		REPLIES.put("getattacksw", RouterGetAttackSwRsp.class);
		REPLIES.put("getattackinfo", RouterGetAttackInfoRsp.class);
		REPLIES.put("setattackinfo", RouterSetAttackInfoRsp.class);
		REPLIES.put("getqos", RouterGetQosRsp.class);
		REPLIES.put("setqos", RouterSetQosRsp.class);
		REPLIES.put("getmanpwd", RouterGetManPwdRsp.class);
		REPLIES.put("setmanpwd", RouterSetManPwdRsp.class);
		REPLIES.put("getsquatters", RouterGetSquatters.class);
		REPLIES.put("setsquatters", RouterSetSquatters.class);
		REPLIES.put("reboot", RouterRebootRsp.class);
		REPLIES.put("upgrade", RouterUpgradeRsp.class);
		REPLIES.put("restore", RouterRestoreRsp.class);
		REPLIES.put("getfirmver", RouterGetFirmVerRsp.class);
	}

	/** A reply that breaks the protocol; error is its BlinkErrorNo. */
	public static class UdpException extends IOException {
		/**
		 * run passes this unchanged to didBlinkCallFailure, so callers get the specific code
		 * instead of the generic UdpError.
		 */
		public final int error;

		public UdpException(int error, String message) {
			super(message);
			this.error = error;
		}
	}

	private final String ip;
	private final int port;
	private final String key;
	private final UdpMainObject bean;
	private final BlinkRouterCall call;

	/**
	 * Only stores its arguments; nothing is sent until run. A null key sends and expects plain
	 * JSON.
	 */
	public UdpRouterTask(String ip, int port, String key, UdpMainObject bean, BlinkRouterCall call) {
		this.ip = ip;
		this.port = port;
		this.key = key;
		this.bean = bean;
		this.call = call;
	}

	/** Runs on the caller's thread, which must not be Android's main thread. */
	public void run() {
		MainObject reply;
		try {
			// bean.toString() supplies the JSON; the command beans override it to serialize
			// themselves with Gson, "type" included.
			reply = parse(exchange(ip, port, key, bean.toString()));
		} catch (UdpException e) {
			call.didBlinkCallFailure(e.error);
			return;
		} catch (IOException e) {
			call.didBlinkCallFailure(BlinkErrorNo.UdpError);
			return;
		}
		call.didBlinkCallSuccess(reply);
	}

	/** Sends json to ip:port and returns the reply's JSON; a timeout is an IOException. */
	public static String exchange(String ip, int port, String key, String json) throws IOException {
		DatagramSocket socket = new DatagramSocket();
		try {
			// Bounds the single receive below; when it expires a SocketTimeoutException is thrown,
			// which run reports as UdpError.
			socket.setSoTimeout(ApiConfig.timeout);
			byte[] data = encode(json, key);
			socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
			// The first datagram received on this socket is taken as the reply.
			DatagramPacket packet = new DatagramPacket(new byte[MAX_DATAGRAM], MAX_DATAGRAM);
			socket.receive(packet);
			return decode(packet, key);
		} finally {
			// Runs on every path, timeout included, so each exchange frees its port.
			socket.close();
		}
	}

	/** Frames json, encrypted when key is not null. */
	public static byte[] encode(String json, String key) throws IOException {
		// UTF-8 is used in both directions; decode reads the payload with the same charset.
		byte[] payload = json.getBytes("UTF-8");
		if (key != null) {
			// The length field then counts cipher text, which PKCS5 padding rounds up to a
			// multiple of 16: 20 JSON bytes become 32.
			payload = crypt(Cipher.ENCRYPT_MODE, key, payload);
		}
		// The tag is cast to short; the two bytes written are the same even though that short is
		// negative.
		return ByteBuffer.allocate(HEADER + payload.length).putShort((short) TAG).putInt(payload.length)
				.put(payload).array();
	}

	/** Unframes a datagram, decrypting with key when it is not null. */
	public static String decode(DatagramPacket packet, String key) throws IOException {
		// Wraps only the received bytes, because packet.getLength() is the datagram's size, not
		// the buffer's.
		ByteBuffer in = ByteBuffer.wrap(packet.getData(), packet.getOffset(), packet.getLength());
		// getShort sign-extends, so without the mask the value could never equal the positive int
		// TAG. Fewer than two bytes gives a tag error rather than a BufferUnderflowException.
		if (in.remaining() < 2 || (in.getShort() & 0xFFFF) != TAG) {
			throw new UdpException(BlinkErrorNo.UdpTagError, "wrong tag");
		}
		// getInt runs first and moves the position, so the declared length is compared with the
		// bytes after the header: a 26-byte datagram must declare 20. Extra or missing bytes, or a
		// negative length, give UdpLengthError.
		if (in.remaining() < 4 || in.getInt() != in.remaining()) {
			throw new UdpException(BlinkErrorNo.UdpLengthError, "wrong length");
		}
		byte[] payload = new byte[in.remaining()];
		in.get(payload);
		if (key != null) {
			// With the wrong key the padding check usually fails, which crypt turns into an
			// IOException.
			payload = crypt(Cipher.DECRYPT_MODE, key, payload);
		}
		return new String(payload, "UTF-8");
	}

	private static byte[] crypt(int mode, String key, byte[] data) throws IOException {
		try {
			// The key is derived again on every call: copyOf keeps the first 16 of the 32 SHA-256
			// bytes for AES-128, so both ends must hash the same UTF-8 key.
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			// A plain IOException, not a UdpException, so run reports it as UdpError.
			throw new IOException("AES failed", e);
		}
	}

	/** Fills the bean of the reply's "type" from its JSON (result included). */
	public static MainObject parse(String json) throws IOException {
		JsonObject object;
		try {
			// Malformed text makes Gson throw a RuntimeException, which is turned into an
			// IOException below; the IOException for a non-object is not caught by that handler
			// and passes straight out.
			JsonElement element = JsonParser.parseString(json);
			if (!element.isJsonObject()) {
				throw new IOException("not a JSON object");
			}
			object = element.getAsJsonObject();
		} catch (RuntimeException e) {
			throw new IOException("bad JSON", e);
		}
		JsonElement type = object.get("type");
		// A missing "type", or one that is an object or array, gives a null class just as an
		// unknown name does.
		Class<? extends MainObject> bean = type != null && type.isJsonPrimitive() ? REPLIES.get(type.getAsString()) : null;
		if (bean == null) {
			// The message shows the JSON element, or "null" when the key was absent.
			throw new UdpException(BlinkErrorNo.UdpNoThisType, "no reply type " + type);
		}
		try {
			// For example, {"type":"getchannel","result":0} yields a RouterGetChannelRsp; JSON
			// keys the bean lacks are ignored by Gson.
			return new Gson().fromJson(object, bean);
		} catch (RuntimeException e) {
			// Raised for example when the reply has a string where the bean expects a number; the
			// scanner skips such answers, and run reports UdpError.
			throw new IOException("bad reply", e);
		}
	}
}
