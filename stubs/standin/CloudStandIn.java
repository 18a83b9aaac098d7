// Stand-in for the router's cloud server (a server that commands other machines), and for the
// WeChat token and user-info service that WXEntryActivity asks. HTTP on 127.0.0.1 with the JDK's
// own server, all in memory: accounts (email or mobile), verification codes (printed here, as it
// can't send mail or SMS), the routers bound to each account, feedback; router commands are
// relayed over UDP to the router stand-in with the SDK's own framing, and its reply returned.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlalor.router.utils.udp.UdpRouterTask;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CloudStandIn {

    /** The result of a router command that did not reach the router; a router's own are 0 or more. */
    public static final int ROUTER_UNREACHABLE = -1;

    /** The reply field that carries the router's own JSON, per router command that reads one. */
    private static final Map<String, String> RAW_FIELDS = new HashMap<>();
    static {
        String[] pairs = {"getRouterInfo", "routerInfo", "getTerminalList", "terminalList", "getArpBindList", "bindList",
                "get5WlanCfg", "wlanCfgInfo", "get5SwitchWifi", "switchWifi", "getBlackList", "blackList",
                "getVisitorInfo", "visitorInfo", "getReported", "reportedInfo", "getChannel", "channelInfo",
                "getWanCfg", "wanCfgInfo", "getLanCfg", "lanCfgInfo", "getWlanCfg", "wlanCfgInfo",
                "getSwitchWifi", "switchWifi", "getPamode", "pamodeInfo", "getBwInfo", "bwInfo",
                "getConnetSta", "connetSta", "getRepeaterInfo", "repeaterInfo", "getAttackSw", "attackSw",
                "getAttackInfo", "attackInfo", "getQos", "qosInfo", "getManPwd", "manPwd",
                "getSquatters", "squattersInfo", "getFirmVer", "firmVer"};
        for (int i = 0; i < pairs.length; i += 2) {
            RAW_FIELDS.put(pairs[i], pairs[i + 1]);
        }
    }

    private static class Binding {
        String id, mac, owner, name, key, longitude, latitude;
    }

    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final HttpServer server;
    private final String routerHost;
    private final int routerPort;
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Binding> bindings = new ArrayList<>();
    private final List<String[]> feedback = new ArrayList<>();
    private int lastId = 0;

    /** Listens on 127.0.0.1:port (0 for a free port) and relays to the router stand-in there. */
    public CloudStandIn(int port, String routerHost, int routerPort) throws IOException {
        this.routerHost = routerHost;
        this.routerPort = routerPort;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                CloudStandIn.this.handle(exchange);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to an account and not used yet, as printed on the console. */
    public synchronized String codeFor(String account) {
        return codes.get(account);
    }

    public synchronized void addAccount(String account, String password) {
        accounts.put(account, password);
    }

    /** The feedback received: account, router MAC, contact, content. */
    public synchronized List<String[]> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> reply;
        synchronized (this) {
            reply = answer(path.substring(path.lastIndexOf('/') + 1), params);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The JSON reply to a call, or null for a call this server doesn't know. */
    private Map<String, Object> answer(String call, Map<String, String> params) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String account = params.get("account");
        String user = params.get("username");
        boolean member = user != null && accounts.containsKey(user) && accounts.get(user).equals(params.get("password"));
        boolean byMobile = call.endsWith("Mobile") || call.endsWith("MobileCode");
        boolean wellFormed = account != null && account.matches(byMobile ? "\\d{11}" : "[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        int result;
        switch (call) {
            case "sendEmailCode":
            case "sendMobileCode":
                if (!wellFormed) {
                    result = 2;
                    break;
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(account, code);
                System.out.println("Cloud stand-in: verification code for " + account + ": " + code);
                result = 0;
                break;
            case "registerByEmail":
            case "registerByMobile":
                // email registration carries no code (the app's form has none)
                result = !wellFormed ? 2 : accounts.containsKey(account) ? 3
                        : byMobile && !useCode(account, params.get("code")) ? 4 : 0;
                if (result == 0) {
                    accounts.put(account, params.get("pwd"));
                }
                break;
            case "findPwdByEmail":
            case "findPwdByMobile":
                result = !wellFormed ? 2 : !accounts.containsKey(account) ? 3 : !useCode(account, params.get("code")) ? 4 : 0;
                if (result == 0) {
                    accounts.put(account, params.get("pwd"));
                }
                break;
            case "login":
                result = !accounts.containsKey(account) ? 1 : !accounts.get(account).equals(params.get("pwd")) ? 2 : 0;
                break;
            case "changeMemberPwd":
                result = member && params.get("npwd") != null && accounts.get(user).equals(params.get("pwd")) ? 0 : 1;
                if (result == 0) {
                    accounts.put(user, params.get("npwd"));
                }
                break;
            case "bindRouter":
                result = !member ? 1 : find(params.get("mac"), null) != null ? 2 : 0;
                if (result == 0) {
                    Binding binding = new Binding();
                    binding.id = String.valueOf(++lastId);
                    bindings.add(binding);
                    bind(binding, user, params);
                }
                break;
            case "rebindRouter":
                // the router passes to this account, as its owner can show by being on its LAN
                Binding rebound = find(params.get("mac"), null);
                result = member && rebound != null && rebound.id.equals(params.get("id")) ? 0 : 1;
                if (result == 0) {
                    bind(rebound, user, params);
                }
                break;
            case "unbindRouter":
                result = member && bindings.remove(find(params.get("mac"), user)) ? 0 : 1;
                break;
            case "setFeedBack":
                String content = params.get("content");
                result = content == null || content.isEmpty() ? 1 : 0;
                if (result == 0) {
                    feedback.add(new String[]{user, params.get("mac"), params.get("contact"), content});
                    System.out.println("Cloud stand-in: feedback from " + user + " (" + params.get("contact") + "): " + content);
                }
                break;
            case "getRouterList":
            case "getRouterListByUser":
                List<Map<String, Object>> routers = new ArrayList<>();
                for (Binding binding : member ? bindings : new ArrayList<Binding>()) {
                    if (call.equals("getRouterList") ? !binding.owner.equals(user) : !sameMac(binding.mac, params.get("mac"))) {
                        continue;
                    }
                    Map<String, Object> router = new LinkedHashMap<>();
                    router.put("id", binding.id);
                    router.put("mac", binding.mac);
                    router.put("name", binding.name);
                    router.put("key", binding.key);
                    router.put("state", online(binding) ? 1 : 0);
                    router.put("authorization", binding.owner.equals(user) ? "1" : "0");
                    routers.add(router);
                }
                reply.put("routers", routers);
                result = member ? 0 : 1;
                break;
            case "access_token":
                return wechatToken(params.get("code"));
            case "userinfo":
                return wechatUser(params.get("access_token"), params.get("openid"));
            default:
                if (!params.containsKey("cmd")) {
                    return null;
                }
                Binding target = member ? find(params.get("mac"), user) : null;
                String routerReply = target == null ? null : relay(target, params.get("cmd"));
                result = routerReply == null ? ROUTER_UNREACHABLE : gson.fromJson(routerReply, RouterResult.class).result;
                if (routerReply != null && RAW_FIELDS.containsKey(call)) {
                    reply.put(RAW_FIELDS.get(call), routerReply);
                }
                break;
        }
        reply.put("result", result);
        return reply;
    }

    private static class RouterResult {
        int result;
    }

    private boolean useCode(String account, String code) {
        return code != null && code.equals(codes.get(account)) && codes.remove(account) != null;
    }

    private void bind(Binding binding, String owner, Map<String, String> params) {
        binding.owner = owner;
        binding.mac = params.get("mac");
        binding.name = params.get("name");
        binding.key = params.get("key");
        binding.longitude = params.get("longitude");
        binding.latitude = params.get("latitude");
    }

    /** The binding of a router (MACs compared in any notation), held by owner if one is given. */
    private Binding find(String mac, String owner) {
        for (Binding binding : bindings) {
            if (sameMac(binding.mac, mac) && (owner == null || owner.equals(binding.owner))) {
                return binding;
            }
        }
        return null;
    }

    private static boolean sameMac(String a, String b) {
        return a != null && b != null && a.replaceAll("[^0-9A-Fa-f]", "").equalsIgnoreCase(b.replaceAll("[^0-9A-Fa-f]", ""));
    }

    /** Online while the router stand-in answers the scan with this router's MAC. */
    private boolean online(Binding binding) {
        return hostInfo(binding) != null;
    }

    private JsonObject hostInfo(Binding binding) {
        try {
            JsonObject info = JsonParser.parseString(UdpRouterTask.exchange(routerHost, routerPort, null, "{\"type\":\"gethostinfo\"}")).getAsJsonObject();
            return sameMac(info.get("hostmac").getAsString(), binding.mac) ? info : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Sends a router command to the router (AES with the key given at binding, when it asks); its reply JSON, or null. */
    private String relay(Binding binding, String command) {
        JsonObject info = hostInfo(binding);
        if (info == null) {
            return null;
        }
        try {
            boolean aes = info.has("isAES") && info.get("isAES").getAsBoolean();
            return UdpRouterTask.exchange(routerHost, routerPort, aes ? binding.key : null, command);
        } catch (IOException e) {
            return null;
        }
    }

    // WeChat: the token and the openid are made from the code; the user info needs a token and
    // the openid made from the same code.
    private static final String TOKEN_PREFIX = "token-";

    private static String openId(String code) {
        return "o" + Integer.toHexString(code.hashCode());
    }

    private Map<String, Object> wechatToken(String code) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (code == null || code.isEmpty()) {
            reply.put("errcode", 40029);
            reply.put("errmsg", "invalid code");
            return reply;
        }
        // The reply carries only access_token and openid, both derived from the code, so one code
        // gives the same pair on every call; WeChat's own token reply also holds expires_in,
        // refresh_token and scope, and there a code can be exchanged only once.
        reply.put("access_token", TOKEN_PREFIX + code);
        reply.put("openid", openId(code));
        return reply;
    }

    private Map<String, Object> wechatUser(String token, String openid) {
        Map<String, Object> reply = new LinkedHashMap<>();
        // The token is accepted by its prefix alone and must match the openid made from the same
        // code; no record of issued tokens is kept, so any "token-" string paired with its
        // matching openid passes.
        String code = token != null && token.startsWith(TOKEN_PREFIX) ? token.substring(TOKEN_PREFIX.length()) : "";
        if (code.isEmpty() || !openId(code).equals(openid)) {
            // An unmatched token or openid gets only errcode 40001, with no errmsg beside it as
            // WeChat's error replies carry.
            reply.put("errcode", 40001);
            return reply;
        }
        // Only the openid comes back, where WeChat's userinfo reply also holds the nickname, sex,
        // headimgurl and other profile fields.
        reply.put("openid", openid);
        return reply;
    }
}
