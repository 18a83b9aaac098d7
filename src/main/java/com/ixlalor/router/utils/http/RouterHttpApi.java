/*
 * Sends the SDK's account calls and its relayed router commands to the cloud over HTTP, and turns
 * each reply into a callback on the given BlinkRouterCall. Every public method passes its work to
 * one of three helpers. account copies the server's result into a prepared response bean.
 * routerList also records each listed router's online state in RouterSessionManager, which decides
 * later connection modes. router sends a LAN command's JSON and parses the router's reply text
 * with UdpRouterTask.parse. All three go through post, which builds the URL-encoded form and makes
 * the blocking request; when post returns null it has already reported HttpError, so the helpers
 * just return.
 */
package com.ixlalor.router.utils.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkErrorNo;
import com.ixlalor.router.bean.BindRouterRsp;
import com.ixlalor.router.bean.ChangeMemberPwdRsp;
import com.ixlalor.router.bean.FindPwdByEmailRsp;
import com.ixlalor.router.bean.FindPwdByMobileRsp;
import com.ixlalor.router.bean.GetRouterListRsp;
import com.ixlalor.router.bean.MainObject;
import com.ixlalor.router.bean.MemberLoginRsp;
import com.ixlalor.router.bean.RebindRouterRsp;
import com.ixlalor.router.bean.RegisterByEmailRsp;
import com.ixlalor.router.bean.RegisterByMobileRsp;
import com.ixlalor.router.bean.RouterInfo;
import com.ixlalor.router.bean.RouterSetFeekBack;
import com.ixlalor.router.bean.SendEmailCodeRsp;
import com.ixlalor.router.bean.SendMobileCodeRsp;
import com.ixlalor.router.bean.UnbindRouterRsp;
import com.ixlalor.router.utils.RouterSessionManager;
import com.ixlalor.router.utils.http.bean.HttpBindRouterRsp;
import com.ixlalor.router.utils.http.bean.HttpChangeMemberPwdRsp;
import com.ixlalor.router.utils.http.bean.HttpFindPwdByEmailRsp;
import com.ixlalor.router.utils.http.bean.HttpFindPwdByMobileRsp;
import com.ixlalor.router.utils.http.bean.HttpGetRouterListRsp;
import com.ixlalor.router.utils.http.bean.HttpLoginRsp;
import com.ixlalor.router.utils.http.bean.HttpMainObject;
import com.ixlalor.router.utils.http.bean.HttpRebindRouterRsp;
import com.ixlalor.router.utils.http.bean.HttpRegisterByEmailRsp;
import com.ixlalor.router.utils.http.bean.HttpRegisterByMobileRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterBwCheckRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGet5SwitchWifiRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGet5WlanRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetArpBindList;
import com.ixlalor.router.utils.http.bean.HttpRouterGetAttackInfoRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetAttackSwRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetBlackList;
import com.ixlalor.router.utils.http.bean.HttpRouterGetBwInfoRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetChannelRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetConnetStaRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetFirmVerRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetInfoRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetLanRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetManPwdRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetPamodeRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetQosRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetRepeaterInfoRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetReportedRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetSquatters;
import com.ixlalor.router.utils.http.bean.HttpRouterGetSwitchWifiRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetTerminalList;
import com.ixlalor.router.utils.http.bean.HttpRouterGetVisitorInfoRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetWanRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterGetWlanRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterRebootRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterRefineChannelRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterRestoreRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSet5SwitchWifiRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSet5WlanRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetAliasRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetArpBindRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetAttackInfoRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetChannelOnRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetChannelRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetFeekBack;
import com.ixlalor.router.utils.http.bean.HttpRouterSetLanRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetMacBlackRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetManPwdRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetPamodeRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetQosRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetReportedRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetSwitchWifiRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetVisitorInfoRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetWanRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetWispInfoRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterSetWlanRsp;
import com.ixlalor.router.utils.http.bean.HttpRouterUpgradeRsp;
import com.ixlalor.router.utils.http.bean.HttpSendEmailCodeRsp;
import com.ixlalor.router.utils.http.bean.HttpSendMobileCodeRsp;
import com.ixlalor.router.utils.http.bean.HttpUnbindRouterRsp;
import com.ixlalor.router.utils.udp.UdpRouterTask;
import com.ixlalor.router.utils.udp.bean.UdpMainObject;
import com.ixlalor.router.utils.udp.bean.UdpRouterBwCheck;
import com.ixlalor.router.utils.udp.bean.UdpRouterGet5SwitchWifi;
import com.ixlalor.router.utils.udp.bean.UdpRouterGet5WlanCfg;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetArpBindList;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetAttackInfo;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetAttackSw;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetBlackList;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetBwInfo;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetChannel;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetConnetSta;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetFirmVer;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetInfo;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetLanCfg;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetManPwd;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetPamode;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetQos;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetRepeaterInfo;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetReported;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetSquatters;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetSwitchWifi;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetTerminalList;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetVisitorInfo;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetWanCfg;
import com.ixlalor.router.utils.udp.bean.UdpRouterGetWlanCfg;
import com.ixlalor.router.utils.udp.bean.UdpRouterReboot;
import com.ixlalor.router.utils.udp.bean.UdpRouterRefineChannel;
import com.ixlalor.router.utils.udp.bean.UdpRouterRestore;
import com.ixlalor.router.utils.udp.bean.UdpRouterSet5SwitchWifi;
import com.ixlalor.router.utils.udp.bean.UdpRouterSet5WlanCfg;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetAlias;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetArpBind;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetAttackInfo;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetChannel;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetChannelOn;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetLanCfg;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetMacBlack;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetManPwd;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetPamode;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetQos;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetReported;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetSquatters;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetSwitchWifi;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetVisitorInfo;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetWanCfg;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetWispInfo;
import com.ixlalor.router.utils.udp.bean.UdpRouterSetWlanCfg;
import com.ixlalor.router.utils.udp.bean.UdpRouterUpgrade;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The cloud server's calls. Each posts its parameters and the session's username and password as a
 * form to http://<ApiConfig.host>/<call> (or ApiConfig.serverAddress when set) and reads the JSON
 * reply into its Http*Rsp, on the calling thread like the UDP task. A router command posts the
 * router's MAC (the uuid) and the same JSON command as the LAN path; the cloud relays it.
 */
public class RouterHttpApi {

    /**
     * A single Gson instance serves both reading replies in post and re-reading them as trees in
     * router. Gson instances are thread-safe, so concurrent calls can share it.
     */
    private static final Gson gson = new Gson();

    /**
     * The prepared RegisterByEmailRsp starts with result 0, and account overwrites that with the
     * server's result. A 0 therefore never survives on its own; it only stands until a reply
     * arrives.
     */
    public static void registerByEmail(String account, String password, BlinkRouterCall call) {
        account("registerByEmail", HttpRegisterByEmailRsp.class, new RegisterByEmailRsp(0), call, new String[]{"account", "pwd"}, new String[]{account, password});
    }

    /**
     * The form also carries the session username and password ahead of these fields when they are
     * set. account, code and pwd are appended after them, in that order.
     */
    public static void registerByMobile(String mobile, String code, String password, BlinkRouterCall call) {
        account("registerByMobile", HttpRegisterByMobileRsp.class, new RegisterByMobileRsp(0), call, new String[]{"account", "code", "pwd"}, new String[]{mobile, code, password});
    }

    public static void findPwdByEmail(String account, String code, String pwd, BlinkRouterCall call) {
        account("findPwdByEmail", HttpFindPwdByEmailRsp.class, new FindPwdByEmailRsp(0), call, new String[]{"account", "code", "pwd"}, new String[]{account, code, pwd});
    }

    public static void findPwdByMobile(String account, String code, String pwd, BlinkRouterCall call) {
        account("findPwdByMobile", HttpFindPwdByMobileRsp.class, new FindPwdByMobileRsp(0), call, new String[]{"account", "code", "pwd"}, new String[]{account, code, pwd});
    }

    /**
     * Posts the credentials it is given as account and pwd. This class only reads
     * RouterSessionManager.username and password and never stores them. Before anything else sets
     * them, the session fields are null and addFields leaves them out of the form.
     */
    public static void login(String username, String password, BlinkRouterCall call) {
        account("login", HttpLoginRsp.class, new MemberLoginRsp(0), call, new String[]{"account", "pwd"}, new String[]{username, password});
    }

    public static void sendEmailCode(String account, BlinkRouterCall call) {
        account("sendEmailCode", HttpSendEmailCodeRsp.class, new SendEmailCodeRsp(0), call, new String[]{"account"}, new String[]{account});
    }

    public static void sendMobileCode(String account, BlinkRouterCall call) {
        account("sendMobileCode", HttpSendMobileCodeRsp.class, new SendMobileCodeRsp(0), call, new String[]{"account"}, new String[]{account});
    }

    /**
     * Any of these values may be null; addFields then drops that field from the form instead of
     * sending an empty value. For example, with both coordinates null only mac, name and key are
     * posted.
     */
    public static void bindRouter(String mac, String name, String key, String longitude, String latitude, BlinkRouterCall call) {
        account("bindRouter", HttpBindRouterRsp.class, new BindRouterRsp(0), call, new String[]{"mac", "name", "key", "longitude", "latitude"}, new String[]{mac, name, key, longitude, latitude});
    }

    public static void rebindRouter(String mac, String id, String name, String key, String longitude, String latitude, BlinkRouterCall call) {
        account("rebindRouter", HttpRebindRouterRsp.class, new RebindRouterRsp(0), call, new String[]{"mac", "id", "name", "key", "longitude", "latitude"}, new String[]{mac, id, name, key, longitude, latitude});
    }

    public static void unbindRouter(String mac, BlinkRouterCall call) {
        account("unbindRouter", HttpUnbindRouterRsp.class, new UnbindRouterRsp(0), call, new String[]{"mac"}, new String[]{mac});
    }

    /**
     * npwd and pwd are posted under those exact form names, next to the session's own username and
     * password fields, which use different names and so never collide.
     */
    public static void changeMemberPwd(String npwd, String pwd, BlinkRouterCall call) {
        account("changeMemberPwd", HttpChangeMemberPwdRsp.class, new ChangeMemberPwdRsp(0), call, new String[]{"npwd", "pwd"}, new String[]{npwd, pwd});
    }

    /**
     * The feedback reply is treated like an account call: only its result is copied into
     * RouterSetFeekBack, whatever else the reply holds.
     */
    public static void setFeedBack(String mac, String contact, String content, BlinkRouterCall call) {
        account("setFeedBack", HttpRouterSetFeekBack.class, new RouterSetFeekBack(0), call, new String[]{"mac", "contact", "content"}, new String[]{mac, contact, content});
    }

    /**
     * Sends no extra fields. The session username and password, if set, are all the server
     * receives, so the listed routers depend on the session account.
     */
    public static void getRouterList(BlinkRouterCall call) {
        routerList("getRouterList", call, new String[0], new String[0]);
    }

    // The bindings of one router, whoever holds them; authorization "1" marks this account's.
    public static void getRouterListByUser(String mac, BlinkRouterCall call) {
        // Goes through the same routerList path, so each router in this reply also updates its
        // cloud-online state in RouterSessionManager.
        routerList("getRouterListByUser", call, new String[]{"mac"}, new String[]{mac});
    }

    // Router commands (mode 2): the same command as on the LAN, relayed by the cloud.

    public static void getRouterInfo(String uuid, BlinkRouterCall call) {
        // For each getter, the fifth argument names the reply field that holds the router's own
        // JSON reply. For a set command it is null, and router then builds a reply from the result
        // alone.
        router("getRouterInfo", uuid, new UdpRouterGetInfo(), HttpRouterGetInfoRsp.class, "routerInfo", call);
    }

    public static void getTerminalList(String uuid, BlinkRouterCall call) {
        router("getTerminalList", uuid, new UdpRouterGetTerminalList(), HttpRouterGetTerminalList.class, "terminalList", call);
    }

    public static void getArpBindList(String uuid, BlinkRouterCall call) {
        router("getArpBindList", uuid, new UdpRouterGetArpBindList(), HttpRouterGetArpBindList.class, "bindList", call);
    }

    public static void setArpBind(String uuid, String devAddress, String ip, int state, BlinkRouterCall call) {
        // The uuid is the router's MAC and is posted as the mac field. devAddress, ip and state
        // travel inside the command's JSON, not as separate form fields.
        router("setArpBind", uuid, new UdpRouterSetArpBind(devAddress, ip, state), HttpRouterSetArpBindRsp.class, null, call);
    }

    public static void setAlias(String uuid, String mac, String alias, BlinkRouterCall call) {
        router("setAlias", uuid, new UdpRouterSetAlias(mac, alias), HttpRouterSetAliasRsp.class, null, call);
    }

    public static void get5WlanCfg(String uuid, BlinkRouterCall call) {
        router("get5WlanCfg", uuid, new UdpRouterGet5WlanCfg(), HttpRouterGet5WlanRsp.class, "wlanCfgInfo", call);
    }

    public static void set5WlanCfg(String uuid, String wlan5ssid, String wlan5pswmode, String wlan5psw, String wlan5pswencry, BlinkRouterCall call) {
        router("set5WlanCfg", uuid, new UdpRouterSet5WlanCfg(wlan5ssid, wlan5pswmode, wlan5psw, wlan5pswencry), HttpRouterSet5WlanRsp.class, null, call);
    }

    public static void get5SwitchWifi(String uuid, BlinkRouterCall call) {
        router("get5SwitchWifi", uuid, new UdpRouterGet5SwitchWifi(), HttpRouterGet5SwitchWifiRsp.class, "switchWifi", call);
    }

    public static void set5SwitchWifi(String uuid, int state, BlinkRouterCall call) {
        router("set5SwitchWifi", uuid, new UdpRouterSet5SwitchWifi(state), HttpRouterSet5SwitchWifiRsp.class, null, call);
    }

    public static void setMacBlack(String uuid, String mac, int method, BlinkRouterCall call) {
        router("setMacBlack", uuid, new UdpRouterSetMacBlack(mac, method), HttpRouterSetMacBlackRsp.class, null, call);
    }

    public static void getBlackList(String uuid, BlinkRouterCall call) {
        router("getBlackList", uuid, new UdpRouterGetBlackList(), HttpRouterGetBlackList.class, "blackList", call);
    }

    public static void getVisitorInfo(String uuid, BlinkRouterCall call) {
        router("getVisitorInfo", uuid, new UdpRouterGetVisitorInfo(), HttpRouterGetVisitorInfoRsp.class, "visitorInfo", call);
    }

    public static void setVisitorInfo(String uuid, int gssidenable, String gssid, String gpsw, BlinkRouterCall call) {
        router("setVisitorInfo", uuid, new UdpRouterSetVisitorInfo(gssidenable, gssid, gpsw), HttpRouterSetVisitorInfoRsp.class, null, call);
    }

    /**
     * mac here is a field of the command, separate from the uuid that selects the router.
     */
    public static void getReported(String uuid, String mac, BlinkRouterCall call) {
        router("getReported", uuid, new UdpRouterGetReported(mac), HttpRouterGetReportedRsp.class, "reportedInfo", call);
    }

    public static void setReported(String uuid, String devAddress, int newreport, BlinkRouterCall call) {
        router("setReported", uuid, new UdpRouterSetReported(devAddress, newreport), HttpRouterSetReportedRsp.class, null, call);
    }

    public static void getChannel(String uuid, BlinkRouterCall call) {
        router("getChannel", uuid, new UdpRouterGetChannel(), HttpRouterGetChannelRsp.class, "channelInfo", call);
    }

    public static void setChannel(String uuid, int channel, BlinkRouterCall call) {
        router("setChannel", uuid, new UdpRouterSetChannel(channel), HttpRouterSetChannelRsp.class, null, call);
    }

    public static void setChannelOn(String uuid, BlinkRouterCall call) {
        router("setChannelOn", uuid, new UdpRouterSetChannelOn(), HttpRouterSetChannelOnRsp.class, null, call);
    }

    public static void getWanCfg(String uuid, BlinkRouterCall call) {
        router("getWanCfg", uuid, new UdpRouterGetWanCfg(), HttpRouterGetWanRsp.class, "wanCfgInfo", call);
    }

    /**
     * The username and password here belong to the WAN settings inside the command. They are not
     * the session's username and password, which post adds to the form on its own.
     */
    public static void setWanCfg(String uuid, String type, String ip, String mask, String gateway, String dns, String dns2, String username, String password, BlinkRouterCall call) {
        router("setWanCfg", uuid, new UdpRouterSetWanCfg(type, ip, mask, gateway, dns, dns2, username, password), HttpRouterSetWanRsp.class, null, call);
    }

    public static void getLanCfg(String uuid, BlinkRouterCall call) {
        router("getLanCfg", uuid, new UdpRouterGetLanCfg(), HttpRouterGetLanRsp.class, "lanCfgInfo", call);
    }

    public static void setLanCfg(String uuid, String lanip, String lanmsk, String landhcp, String startip, String endip, BlinkRouterCall call) {
        router("setLanCfg", uuid, new UdpRouterSetLanCfg(lanip, lanmsk, landhcp, startip, endip), HttpRouterSetLanRsp.class, null, call);
    }

    public static void getWlanCfg(String uuid, BlinkRouterCall call) {
        router("getWlanCfg", uuid, new UdpRouterGetWlanCfg(), HttpRouterGetWlanRsp.class, "wlanCfgInfo", call);
    }

    public static void setWlanCfg(String uuid, String wlanssid, String wlanpswmode, String wlanpsw, String wlanpswencry, BlinkRouterCall call) {
        router("setWlanCfg", uuid, new UdpRouterSetWlanCfg(wlanssid, wlanpswmode, wlanpsw, wlanpswencry), HttpRouterSetWlanRsp.class, null, call);
    }

    public static void getSwitchWifi(String uuid, BlinkRouterCall call) {
        router("getSwitchWifi", uuid, new UdpRouterGetSwitchWifi(), HttpRouterGetSwitchWifiRsp.class, "switchWifi", call);
    }

    public static void setSwitchWifi(String uuid, int enable, BlinkRouterCall call) {
        router("setSwitchWifi", uuid, new UdpRouterSetSwitchWifi(enable), HttpRouterSetSwitchWifiRsp.class, null, call);
    }

    public static void getPamode(String uuid, BlinkRouterCall call) {
        router("getPamode", uuid, new UdpRouterGetPamode(), HttpRouterGetPamodeRsp.class, "pamodeInfo", call);
    }

    public static void setPamode(String uuid, int enable, BlinkRouterCall call) {
        router("setPamode", uuid, new UdpRouterSetPamode(enable), HttpRouterSetPamodeRsp.class, null, call);
    }

    public static void getBwInfo(String uuid, BlinkRouterCall call) {
        router("getBwInfo", uuid, new UdpRouterGetBwInfo(), HttpRouterGetBwInfoRsp.class, "bwInfo", call);
    }

    public static void setWispInfo(String uuid, String channel, String bssid, String ssid, String security, String arithmetic,
                                   String key, String ext_ch, String wlanssid, String wlanpsw, String wanmode,
                                   String wanip, String wanmsk, String wangw, String dns1, String dns2,
                                   String pppoename, String pppoepsw, BlinkRouterCall call) {
        // All seventeen settings are passed positionally into the command, in the same order as
        // this method's parameters.
        router("setWispInfo", uuid, new UdpRouterSetWispInfo(channel, bssid, ssid, security, arithmetic, key, ext_ch,
                wlanssid, wlanpsw, wanmode, wanip, wanmsk, wangw, dns1, dns2, pppoename, pppoepsw),
                HttpRouterSetWispInfoRsp.class, null, call);
    }

    public static void getConnetSta(String uuid, BlinkRouterCall call) {
        router("getConnetSta", uuid, new UdpRouterGetConnetSta(), HttpRouterGetConnetStaRsp.class, "connetSta", call);
    }

    public static void getRepeaterInfo(String uuid, BlinkRouterCall call) {
        router("getRepeaterInfo", uuid, new UdpRouterGetRepeaterInfo(), HttpRouterGetRepeaterInfoRsp.class, "repeaterInfo", call);
    }

    public static void getAttackSw(String uuid, BlinkRouterCall call) {
        router("getAttackSw", uuid, new UdpRouterGetAttackSw(), HttpRouterGetAttackSwRsp.class, "attackSw", call);
    }

    public static void setAttackInfo(String uuid, String arpfwdbind, BlinkRouterCall call) {
        router("setAttackInfo", uuid, new UdpRouterSetAttackInfo(arpfwdbind), HttpRouterSetAttackInfoRsp.class, null, call);
    }

    public static void getAttackInfo(String uuid, BlinkRouterCall call) {
        router("getAttackInfo", uuid, new UdpRouterGetAttackInfo(), HttpRouterGetAttackInfoRsp.class, "attackInfo", call);
    }

    public static void getQos(String uuid, String mac, BlinkRouterCall call) {
        router("getQos", uuid, new UdpRouterGetQos(mac), HttpRouterGetQosRsp.class, "qosInfo", call);
    }

    // The same order as the LAN path: dlSpeed before upSpeed in the command.
    public static void setQos(String uuid, String mac, String ip, String upSpeed, String dlSpeed, BlinkRouterCall call) {
        router("setQos", uuid, new UdpRouterSetQos(mac, ip, dlSpeed, upSpeed), HttpRouterSetQosRsp.class, null, call);
    }

    public static void bwCheck(String uuid, BlinkRouterCall call) {
        // A set-style command (raw null). The success bean comes only from the command's type and
        // the server's result, so it cannot carry any speeds. Those are read separately through
        // getBwInfo.
        router("bwCheck", uuid, new UdpRouterBwCheck(), HttpRouterBwCheckRsp.class, null, call);
    }

    public static void getManPwd(String uuid, BlinkRouterCall call) {
        router("getManPwd", uuid, new UdpRouterGetManPwd(), HttpRouterGetManPwdRsp.class, "manPwd", call);
    }

    public static void setManPwd(String uuid, String password, BlinkRouterCall call) {
        router("setManPwd", uuid, new UdpRouterSetManPwd(password), HttpRouterSetManPwdRsp.class, null, call);
    }

    public static void getSquatters(String uuid, BlinkRouterCall call) {
        router("getSquatters", uuid, new UdpRouterGetSquatters(), HttpRouterGetSquatters.class, "squattersInfo", call);
    }

    public static void setSquatters(String uuid, String enable, BlinkRouterCall call) {
        // The squatters command is filled through a setter rather than its constructor. The reply
        // is read as the base HttpMainObject, since only its result is used when raw is null.
        UdpRouterSetSquatters squatters = new UdpRouterSetSquatters();
        squatters.setEnable(enable);
        router("setSquatters", uuid, squatters, HttpMainObject.class, null, call);
    }

    public static void reboot(String uuid, BlinkRouterCall call) {
        router("reboot", uuid, new UdpRouterReboot(), HttpRouterRebootRsp.class, null, call);
    }

    public static void upgrade(String uuid, BlinkRouterCall call) {
        router("upgrade", uuid, new UdpRouterUpgrade(), HttpRouterUpgradeRsp.class, null, call);
    }

    public static void restore(String uuid, BlinkRouterCall call) {
        router("restore", uuid, new UdpRouterRestore(), HttpRouterRestoreRsp.class, null, call);
    }

    public static void getFirmVer(String uuid, BlinkRouterCall call) {
        router("getFirmVer", uuid, new UdpRouterGetFirmVer(), HttpRouterGetFirmVerRsp.class, "firmVer", call);
    }

    public static void refineChannel(String uuid, BlinkRouterCall call) {
        router("refineChannel", uuid, new UdpRouterRefineChannel(), HttpRouterRefineChannelRsp.class, null, call);
    }

    /**
     * Posts the router's MAC and the command's JSON. The router's reply, in the reply's field named
     * raw, fills the same bean as on the LAN; a set's reply (raw null) carries only the router's
     * result. A negative result means the cloud did not reach the router.
     */
    private static void router(String name, String uuid, UdpMainObject command, Class<? extends HttpMainObject> type, String raw, BlinkRouterCall call) {
        // The command's string form is used twice. It is posted as cmd, and it is parsed again
        // below to copy its type into a reply that was built from the result alone.
        String json = command.toString();
        // The uuid goes out under the form name mac. The cloud uses it to pick the router that the
        // command is relayed to.
        HttpMainObject reply = post(name, type, call, new String[]{"mac", "cmd"}, new String[]{uuid, json});
        // A null reply means post has already reported HttpError. Returning here keeps the caller
        // from receiving a second callback.
        if (reply == null)
            return;
        // A negative result from the cloud is reported as DeviceOffline, before any parsing. Any
        // other result, 0 or positive, is left for the router reply that follows.
        if (reply.getResult() < 0) {
            call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
            return;
        }
        MainObject rsp;
        try {
            // The typed reply bean is turned back into a JSON tree so that the field can be looked
            // up by name. Gson leaves null fields out of the tree by default, so a missing router
            // reply gives field null here and falls to the built reply below.
            JsonElement field = raw != null ? gson.toJsonTree(reply).getAsJsonObject().get(raw) : null;
            // The field must be a JSON string that holds the router's reply text. getAsString
            // returns that text, which is itself JSON.
            String routerReply = field != null ? field.getAsString() : null;
            if (routerReply == null)
                routerReply = "{\"type\":" + JsonParser.parseString(json).getAsJsonObject().get("type") + ",\"result\":" + reply.getResult() + "}";
            // From here on the cloud reply and the LAN reply go through the same parser, and the
            // bean it returns is reported as the call's success.
            rsp = UdpRouterTask.parse(routerReply);
        } catch (UdpRouterTask.UdpException e) {
            call.didBlinkCallFailure(e.error);
            return;
        } catch (IOException e) {
            call.didBlinkCallFailure(BlinkErrorNo.HttpError);
            return;
        }
        // Reached only after the reply was parsed without a caught exception. In the paths above,
        // each call therefore ends in one callback.
        call.didBlinkCallSuccess(rsp);
    }

    private static void routerList(String name, BlinkRouterCall call, String[] keys, String[] values) {
        // The cast holds because post deserializes into the class it is given, which here is
        // HttpGetRouterListRsp.
        HttpGetRouterListRsp reply = (HttpGetRouterListRsp) post(name, HttpGetRouterListRsp.class, call, keys, values);
        if (reply == null)
            return;
        // A reply without a routers array becomes an empty list. The loop below then has nothing
        // to do, and the caller still gets a non-null list.
        ArrayList<RouterInfo> routers = reply.getRouters() != null ? reply.getRouters() : new ArrayList<RouterInfo>();
        // A router that the cloud lists as online is reached through it (mode 2).
        for (RouterInfo router : routers)
            RouterSessionManager.setCloudOnline(router.getMac(), router.getState() == 1);
        // The server's result is passed through as it is, next to the list, even when the list is
        // empty.
        call.didBlinkCallSuccess(new GetRouterListRsp(reply.getResult(), routers));
    }

    /** Gives rsp the server's result and reports it. */
    private static void account(String name, Class<? extends HttpMainObject> type, MainObject rsp, BlinkRouterCall call, String[] keys, String[] values) {
        // A null reply has already been reported by post. Only a non-null reply leads to the
        // success callback.
        HttpMainObject reply = post(name, type, call, keys, values);
        if (reply != null) {
            // The server's result is copied even when it is an error code. Success here means only
            // that a reply arrived; the caller must check getResult.
            rsp.setResult(reply.getResult());
            call.didBlinkCallSuccess(rsp);
        }
    }

    /** Posts the call; on a transport failure reports HttpError and returns null. */
    private static HttpMainObject post(String name, Class<? extends HttpMainObject> type, BlinkRouterCall call, String[] keys, String[] values) {
        // A non-empty serverAddress (an "ip:port") takes precedence over host. An empty string
        // counts as unset, so host is used in that case.
        String address = ApiConfig.serverAddress != null && !ApiConfig.serverAddress.isEmpty() ? ApiConfig.serverAddress : ApiConfig.host;
        try {
            StringBuilder form = new StringBuilder();
            // The session's username and password always come first in the form. A null one is
            // skipped, so before login the form starts with the call's own fields.
            addFields(form, new String[]{"username", "password"}, new String[]{RouterSessionManager.username, RouterSessionManager.password});
            addFields(form, keys, values);
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + address + "/" + name).openConnection();
            // Connecting may take up to 10 s and reading the reply up to 20 s. Either timeout
            // raises an IOException, which ends in HttpError.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Turns on the request body. HttpURLConnection then sends the form as a POST when the
            // output stream is written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The stream is closed in finally, so it is released even when the write fails.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(form.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            // Any status other than 200 skips parsing, drops out of the try block and is reported
            // as HttpError below.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
                try {
                    // The body is read straight from the stream as UTF-8 JSON. A JSON syntax error
                    // raises JsonParseException, which is caught below.
                    HttpMainObject reply = gson.fromJson(in, type);
                    // A reply that parses to null, as an empty body does with Gson, is not
                    // returned. It falls through to the HttpError report.
                    if (reply != null)
                        return reply;
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            // reported below
        } catch (JsonParseException e) {
            // reported below
        }
        // Every path that did not return a parsed reply reaches this report: an I/O error, a parse
        // error, a non-200 status or a null parse. The null return then tells the caller not to
        // report again.
        call.didBlinkCallFailure(BlinkErrorNo.HttpError);
        return null;
    }

    /** Adds each field with a value, URL-encoded, to the form. */
    private static void addFields(StringBuilder form, String[] keys, String[] values) throws IOException {
        // values must be at least as long as keys. Keys are appended as they are, and only values
        // are encoded. A field is joined with "&" only when the form already holds text. For
        // example, username "a", password null and mac "AA:BB" give username=a&mac=AA%3ABB.
        for (int i = 0; i < keys.length; i++)
            if (values[i] != null)
                form.append(form.length() == 0 ? "" : "&").append(keys[i]).append('=').append(URLEncoder.encode(values[i], "UTF-8"));
    }
}
