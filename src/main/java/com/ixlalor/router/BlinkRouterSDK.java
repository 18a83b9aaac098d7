/*
 * Exposes static entry points that an app calls to manage member accounts and remote routers, with
 * every outcome reported through a BlinkRouterCall. Account work (registration, login, password
 * recovery and change, binding, feedback, router lists) goes straight to RouterHttpApi. Some of
 * these calls also write the username or password held in RouterSessionManager's static fields.
 * GetRouterInfo and the Router-prefixed methods other than RouterGetScanHostInfo first fetch the
 * router's RouterConnInfo by uuid and switch on its mode. Mode 0 fails at once with DeviceOffline,
 * mode 1 runs a UdpRouterTask built from the stored IP, port and key plus a request bean, and mode
 * 2 sends the matching RouterHttpApi request by uuid.
 */
package com.ixlalor.router;

import android.text.TextUtils;
import android.util.Log;

import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkErrorNo;
import com.ixlalor.router.bean.ChangeMemberPwdRsp;
import com.ixlalor.router.bean.MainObject;
import com.ixlalor.router.utils.RouterConnInfo;
import com.ixlalor.router.utils.RouterSessionManager;
import com.ixlalor.router.utils.http.RouterHttpApi;
import com.ixlalor.router.utils.udp.UdpRouterScanner;
import com.ixlalor.router.utils.udp.UdpRouterTask;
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

/**
 * Has no fields of its own. All state touched here lives in static fields of ApiConfig and
 * RouterSessionManager, so every caller in the process shares one host, one username and one
 * password.
 */
public class BlinkRouterSDK {


    public static void setHOST(String host)
    {
        // The value is stored as given, with no null or empty check. Because the field is static,
        // it replaces the host for every caller in the process, not just the current one.
        ApiConfig.host = host;
    }

    //会员注册（邮箱）
    public static void RegisterByEmail(String account, String password, BlinkRouterCall call) {
        // The account and password are written to the session before the HTTP request goes out, so
        // they stay there even if registration fails. RegisterByMobile, by contrast, leaves the
        // session untouched.
        RouterSessionManager.username = account;
        RouterSessionManager.password = password;
        RouterHttpApi.registerByEmail(account, password, call);
    }

    //会员注册（手机）
    public static void RegisterByMobile(String mobile, String code, String password, BlinkRouterCall call) {
        // Only the HTTP layer receives the mobile number, code and password.
        // RouterSessionManager's username and password keep whatever values they held before.
        RouterHttpApi.registerByMobile(mobile, code, password, call);
    }

    //会员找回密码邮箱
    public static void FindPwdByEmail(String account,String code, String pwd,BlinkRouterCall call) {
        // Passes the arguments through with no checks. RouterSessionManager.password is not
        // updated with pwd, so the session keeps its earlier value after a recovery.
        RouterHttpApi.findPwdByEmail(account,code,pwd,call);
    }

    //会员找回密码手机
    public static void FindPwdByMobile(String account,String code, String pwd,BlinkRouterCall call) {
        // Same shape as FindPwdByEmail but uses the mobile variant of the HTTP call. The account,
        // code, pwd order is kept unchanged.
        RouterHttpApi.findPwdByMobile(account,code,pwd,call);
    }

    //会员登陆
    public static void MemberLogin(String username, String password, BlinkRouterCall call) {
        // TextUtils.isEmpty is true for null or a zero-length string. MemberLogin("", "x", call)
        // or MemberLogin(null, "x", call) therefore fails with ParameterError, sends no request
        // and leaves the session's earlier credentials in place. A username of only spaces passes
        // this check.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password))
            call.didBlinkCallFailure(BlinkErrorNo.ParameterError);
        else {
            // Both values are stored before the login request whatever its outcome, so a rejected
            // login still leaves them in the session. Later requests read them from there.
            RouterSessionManager.username = username;
            RouterSessionManager.password = password;
            RouterHttpApi.login(username, password, call);
        }
    }
    //发送邮箱验证码
    public  static void SendEmailCode(String account,BlinkRouterCall call)
    {
        // The account is forwarded without the empty check that MemberLogin applies, so an empty
        // or null value is handed to the HTTP layer as is.
        RouterHttpApi.sendEmailCode(account,call);
    }
    //发送手机验证码
    public  static void  SendMobileCode(String account,BlinkRouterCall call)
    {
        // Mirror of SendEmailCode for a mobile number. The value is passed through untouched.
        RouterHttpApi.sendMobileCode(account,call);
    }
    //绑定路由器
    public static void BindRouter(String mac, String name, String key, String longitude, String latitude, BlinkRouterCall call) {
        // Binding does not consult RouterSessionManager or any connection mode. The MAC, name, key
        // and the coordinates, which arrive as Strings, all go to the HTTP call in the order
        // given.
        RouterHttpApi.bindRouter(mac, name, key, longitude, latitude, call);
    }

    //重新绑定路由器
    public static void RebindRouter(String mac, String id, String name, String key, String longitude, String latitude, BlinkRouterCall call) {
        // id is the router's binding id, after its MAC. Like binding, this goes over
        // HTTP whatever the connection mode is.
        RouterHttpApi.rebindRouter(mac, id, name, key, longitude,latitude, call);
    }

    //解绑
    public static void UnbindRouter(String uuid, BlinkRouterCall call) {
        // Skips the connection-mode switch used by the per-router methods. The unbind request is
        // sent over HTTP even when the router's stored mode is 0 or 1.
        RouterHttpApi.unbindRouter(uuid, call);
    }

    //修改密码
    public static void ChangeMemberPwd(final String npwd, String pwd,final BlinkRouterCall call) {
        // The caller's callback is wrapped in an anonymous BlinkRouterCall; npwd and call are
        // final because that inner class reads them. The session update inside runs before the
        // caller's success handler is invoked, so that handler already sees the new password in
        // RouterSessionManager.
        RouterHttpApi.changeMemberPwd(npwd, pwd, new BlinkRouterCall() {
            public void didBlinkCallSuccess(MainObject result) {
                // Once changed, the session's later requests carry the new password.
                if (((ChangeMemberPwdRsp) result).getResult() == 0)
                    RouterSessionManager.password = npwd;
                // The same result object is forwarded as success whether getResult() returned 0 or
                // not. A nonzero result therefore still reaches the caller as success, while
                // leaving the session password unchanged.
                call.didBlinkCallSuccess(result);
            }
            public void didBlinkCallFailure(int errtype) {
                // The error code is passed on untouched, and the session password is not changed
                // when the request fails.
                call.didBlinkCallFailure(errtype);
            }
        });
    }

    //发送反馈
    public static void SetFeekBack(String mac, String contact,  String content,BlinkRouterCall call) {
        // The request sends the router's MAC, the user's contact and the content, with the
        // session's username and password.
        RouterHttpApi.setFeedBack(mac, contact,content,call);
    }

    //获取路由器列表
    public static void GetRouterList(BlinkRouterCall call) {
        // This overload sends no uuid. The overload taking a uuid calls getRouterListByUser
        // instead.
        RouterHttpApi.getRouterList(call);
    }

    //获取路由器列表
    public static void GetRouterList(String uuid, BlinkRouterCall call) {
        // The overload is chosen only by the extra uuid argument. Like the no-argument form, it
        // never looks at connection modes.
        RouterHttpApi.getRouterListByUser(uuid, call);

    }

    //获取路由器信息
    public static void GetRouterInfo(String uuid, BlinkRouterCall call) {
        // The uuid selects the stored connection info, and its mode picks the transport. For
        // example, a router stored with mode 1 is queried over UDP at its stored IP and port using
        // its key, while mode 2 sends the uuid to getRouterInfo over HTTP.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        // Logs the mode at error level under the tag System.out, producing for instance "2--" for
        // an HTTP router. No other method in this class logs.
        Log.e("System.out",connInfo.getMode()+"--");
        // A mode that matches no case, such as 3 or -1, leaves the switch without touching call.
        // The caller then gets neither a success nor a failure callback. The same holds for every
        // switch below.
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                // The task receives the stored IP, port and key, a new UdpRouterGetInfo request
                // bean, and call. In this branch the method never invokes call itself, so any
                // result must come from the task.
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetInfo(), call);
                // run() is called directly, not through Thread.start(), so the task's run method
                // executes on the calling thread before this method returns. Every UDP branch
                // below follows the same pattern.
                task.run();
                break;
            case 2:
                // The HTTP path needs only the uuid. The IP, port and key in connInfo go unused
                // here.
                RouterHttpApi.getRouterInfo(uuid, call);
                break;
        }

    }

    //获取终端列表
    public static void RouterGetTerminalList(String uuid, BlinkRouterCall call) {
        // Same three-way dispatch as GetRouterInfo, minus the log line. The UDP side sends
        // UdpRouterGetTerminalList and the HTTP side calls getTerminalList.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetTerminalList(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getTerminalList(uuid, call);
                break;
        }
    }

    //获取静态ARP列表
    public static void RouterGetArpBindList(String uuid, BlinkRouterCall call) {
        // A read that takes nothing beyond the uuid. Both transports fetch the ARP bind list that
        // RouterSetArpBind adds to.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetArpBindList(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getArpBindList(uuid, call);
                break;
        }
    }
    //添加一个静态ARP
    public static void RouterSetArpBind(String uuid,String devAddress, String ip, int state, BlinkRouterCall call) {
        // devAddress, ip and state go in that order to both the UDP bean and the HTTP call.
        // devAddress and ip are both Strings, so swapping them would still compile.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetArpBind(devAddress,ip,state), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setArpBind(uuid,devAddress,ip,state,call);
                break;
        }
    }

    //名称设置
    public static void RouterSetAlias(String uuid, String mac, String alias, BlinkRouterCall call) {
        // mac and alias are forwarded unchecked and in the same order to both transports. An empty
        // alias is sent as is.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetAlias(mac, alias), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setAlias(uuid, mac, alias, call);
                break;
        }
    }
    //获取5G无线设置
    public static void RouterGet5WlanCfg(String uuid, BlinkRouterCall call) {
        // The read counterpart of RouterSet5WlanCfg, taking nothing beyond the uuid.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGet5WlanCfg(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.get5WlanCfg(uuid, call);
                break;
        }
    }
    //修改5G无线设置
    public static void RouterSet5WlanCfg(String uuid, String wlan5ssid, String wlan5pswmode, String wlan5psw, String wlan5pswencry, BlinkRouterCall call) {
        // An offline router fails before any of the four settings is examined. Null or empty
        // values are only seen, if at all, by the UDP bean or the HTTP layer.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                // wlan5ssid, wlan5pswmode, wlan5psw and wlan5pswencry go in the same order to both
                // transports. All are Strings.
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSet5WlanCfg(wlan5ssid,wlan5pswmode,wlan5psw,wlan5pswencry), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.set5WlanCfg(uuid, wlan5ssid,wlan5pswmode,wlan5psw,wlan5pswencry, call);
                break;
        }
    }

    //获取5G无线开关
    public static void RouterGet5SwitchWifi(String uuid, BlinkRouterCall call) {
        // Reads the 5G switch state that RouterSet5SwitchWifi writes as an int.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGet5SwitchWifi(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.get5SwitchWifi(uuid, call);
                break;
        }
    }
    //设置5G无线开关
    public static void RouterSet5SwitchWifi(String uuid, int state, BlinkRouterCall call) {
        // state is an int forwarded unchanged. The 2.4G counterpart, RouterSetSwitchWifi, calls
        // the same kind of value enable.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSet5SwitchWifi(state), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.set5SwitchWifi(uuid, state, call);
                break;
        }
    }

    //Mac黑白名单
    public static void RouterSetMacBlack(String uuid, String mac, int method, BlinkRouterCall call) {
        // mac and method are forwarded unchanged to both transports. Neither the MAC format nor
        // the method value is validated here.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetMacBlack(mac, method), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setMacBlack(uuid, mac, method, call);
                break;
        }
    }


    //Mac黑白名单
    public static void RouterGetBlackList(String uuid, BlinkRouterCall call) {
        // Carries the same Chinese label as RouterSetMacBlack but is the read side, taking only
        // the uuid.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetBlackList(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getBlackList(uuid, call);
                break;
        }
    }

    //获取访客信息
    public static void RouterGetVisitorInfo(String uuid, BlinkRouterCall call) {
        // A read with no arguments beyond the uuid. It uses UdpRouterGetVisitorInfo over UDP or
        // getVisitorInfo over HTTP.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetVisitorInfo(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getVisitorInfo(uuid, call);
                break;
        }
    }
    //设置访客信息
    public static void RouterSetVisitorInfo(String uuid, int gssidenable, String gssid, String gpsw, BlinkRouterCall call) {
        // gssidenable is an int while gssid and gpsw are Strings. Mixing up the flag with a string
        // would not compile, but gssid and gpsw could be swapped silently.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                // gssidenable comes before gssid and gpsw for both transports.
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetVisitorInfo(gssidenable, gssid, gpsw), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setVisitorInfo(uuid, gssidenable, gssid, gpsw, call);
                break;
        }
    }

    //获取重新上报
    public static void RouterGetReported(String uuid, String mac, BlinkRouterCall call) {
        // One of only two reads here that take a mac, the other being RouterGetQos. Over UDP it
        // goes in the bean, and over HTTP it goes alongside the uuid.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetReported(mac), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getReported(uuid, mac, call);
                break;
        }
    }

    //设置重新上报
    public static void RouterSetReported(String uuid, String devAddress, int newreport, BlinkRouterCall call) {
        // The device argument is named devAddress here but mac in RouterGetReported. newreport is
        // an int passed unchanged.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetReported(devAddress, newreport), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setReported(uuid, devAddress, newreport, call);
                break;
        }
    }

    //获取扫描主机
    public static void RouterGetScanHostInfo(BlinkRouterCall call) {
        // Takes no uuid and does no connection lookup. The scanner is built with call and the
        // reference is dropped at once, so any scanning has to be set off by its constructor, and
        // this method returns when that constructor does.
        new UdpRouterScanner(call);
    }

    //获取对应信道
    public static void RouterGetChannel(String uuid, BlinkRouterCall call) {
        // Channel read with the usual three-way dispatch and no extra arguments.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetChannel(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getChannel(uuid, call);
                break;
        }
    }

    //设置对应信道
    public static void RouterSetChannel(String uuid, int channel, BlinkRouterCall call) {
        // channel is an int here, whereas RouterSetWispInfo takes its channel as a String.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetChannel(channel), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setChannel(uuid, channel, call);
                break;
        }
    }

    //设置信道开启
    public static void RouterSetChannelOn(String uuid, BlinkRouterCall call) {
        // An argument-free command. Neither the UDP bean nor the HTTP call receives any value
        // beyond the router's identity.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetChannelOn(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setChannelOn(uuid, call);
                break;
        }
    }


    //WAN信息
    public static void RouterGetWanCfg(String uuid, BlinkRouterCall call) {
        // WAN read. RouterSetWanCfg writes the same settings back.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetWanCfg(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getWanCfg(uuid, call);
                break;
        }
    }

    //WAN信息
    public static void RouterSetWanCfg(String uuid, String type,
                                       String ip,String mask,String gateway,String dns,String dns2,String username,String password
                                       ,BlinkRouterCall call) {
        // Eight Strings (type, ip, mask, gateway, dns, dns2, username, password) go in this order
        // to both transports, and the compiler cannot catch a swap among them. username and
        // password here are this method's own arguments, separate from RouterSessionManager's
        // fields.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetWanCfg(type,
                        ip,mask,gateway,dns,dns2,username,password), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setWanCfg(uuid, type ,ip,mask,gateway,dns,dns2,username,password,call);
                break;
        }
    }

    //获取LAN
    public static void RouterGetLanCfg(String uuid, BlinkRouterCall call) {
        // LAN read with no arguments beyond the uuid.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetLanCfg(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getLanCfg(uuid, call);
                break;
        }
    }
    //LAN口设置
    public static void RouterSetLanCfg(String uuid, String lanip, String lanmsk, String landhcp, String startip, String endip, BlinkRouterCall call) {
        // landhcp, startip and endip are Strings like the addresses. Nothing is parsed or
        // range-checked before dispatch.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                // lanip, lanmsk, landhcp, startip and endip keep the same order for the UDP bean and for the
                // HTTP call.
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetLanCfg(lanip, lanmsk, landhcp, startip, endip), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setLanCfg(uuid, lanip, lanmsk, landhcp, startip, endip, call);
                break;
        }
    }

    //获取Wlan
    public static void RouterGetWlanCfg(String uuid, BlinkRouterCall call) {
        // 2.4G wireless read. RouterSetWlanCfg writes the same settings back.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetWlanCfg(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getWlanCfg(uuid, call);
                break;
        }
    }
    //设置Wlan
    public static void RouterSetWlanCfg(String uuid, String wlanssid, String wlanpswmode, String wlanpsw,String wlanpswencry,BlinkRouterCall call) {
        // Same shape as RouterSet5WlanCfg: ssid, password mode, password and encryption, all
        // forwarded unchanged.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                // wlanpswmode is a String here, while RouterSetSwitchWifi takes an int. Each value is
                // passed on in the type it arrives in.
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetWlanCfg(wlanssid,wlanpswmode,wlanpsw,wlanpswencry), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setWlanCfg(uuid, wlanssid,wlanpswmode,wlanpsw,wlanpswencry, call);
                break;
        }
    }

    //获取无线开关
    public static void RouterGetSwitchWifi(String uuid, BlinkRouterCall call) {
        // Reads the 2.4G switch state that RouterSetSwitchWifi writes.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetSwitchWifi(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getSwitchWifi(uuid, call);
                break;
        }
    }
    //设置无线开关
    public static void RouterSetSwitchWifi(String uuid, int enable, BlinkRouterCall call) {
        // enable is an int forwarded as is to both transports.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetSwitchWifi(enable), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setSwitchWifi(uuid, enable, call);
                break;
        }
    }
    //获取Pamode模式
    public static void RouterGetPamode(String uuid, BlinkRouterCall call) {
        // Pamode read with no extra arguments.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetPamode(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getPamode(uuid, call);
                break;
        }
    }
    //设置Pamode模式
    public static void RouterSetPamode(String uuid, int enable, BlinkRouterCall call) {
        // enable is an int here, as in RouterSetSwitchWifi, but a String in RouterSetSquatters.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetPamode(enable), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setPamode(uuid, enable, call);
                break;
        }
    }

    //获取带宽信息
    public static void RouterGetBwInfo(String uuid, BlinkRouterCall call) {
        // A read only. RouterBwCheck is the separate command with its own request bean and HTTP
        // call.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetBwInfo(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getBwInfo(uuid, call);
                break;
        }
    }
    //设置 WISP 信息
    public static void RouterSetWispInfo(String uuid, String channel,
                                         String bssid,
                                         String ssid,
                                         String security,
                                         String arithmetic,
                                         String key,
                                         String ext_ch,
                                         String wlanssid,
                                         String wlanpsw,
                                         String wanmode,
                                         String wanip,
                                         String wanmsk,
                                         String wangw,
                                         String dns1,
                                         String dns2,
                                         String pppoename,
                                         String pppoepsw,BlinkRouterCall call) {
        // Seventeen Strings, from channel through pppoepsw, go in the same order to
        // UdpRouterSetWispInfo and to setWispInfo. Since they all share one type, a reordering in
        // either call still compiles.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                // Two keys meet here: connInfo.getKey() is the stored key handed to the UDP task,
                // while key inside the bean is the caller's WISP argument.
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetWispInfo(channel,
                        bssid,
                        ssid,
                        security,
                        arithmetic,
                        key,
                        ext_ch,
                        wlanssid,
                        wlanpsw,
                        wanmode,
                        wanip,
                        wanmsk,
                        wangw,
                        dns1,
                        dns2,
                        pppoename,
                        pppoepsw), call);
                task.run();
                break;
            case 2:
                // The HTTP path carries the same seventeen values after the uuid, in the bean's
                // order.
                RouterHttpApi.setWispInfo(uuid,  channel,
                        bssid,
                        ssid,
                        security,
                        arithmetic,
                        key,
                        ext_ch,
                        wlanssid,
                        wlanpsw,
                        wanmode,
                        wanip,
                        wanmsk,
                        wangw,
                        dns1,
                        dns2,
                        pppoename,
                        pppoepsw,call);
                break;
        }
    }
    //获取路由连接状态
    public static void RouterGetConnetSta(String uuid, BlinkRouterCall call) {
        // Connection-state read with the usual dispatch.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetConnetSta(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getConnetSta(uuid, call);
                break;
        }
    }
    //获取无线中继的信息
    public static void RouterGetRepeaterInfo(String uuid, BlinkRouterCall call) {
        // Repeater read, with no arguments beyond the uuid.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetRepeaterInfo(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getRepeaterInfo(uuid, call);
                break;
        }
    }

    //获取路由攻击防御相关设置
    public static void RouterGetAttackSw(String uuid, BlinkRouterCall call) {
        // One of two attack-related reads, alongside RouterGetAttackInfo. Each has its own bean
        // and HTTP call.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetAttackSw(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getAttackSw(uuid, call);
                break;
        }
    }


    //设置路由攻击防御相关设置
    public static void RouterSetAttackInfo(String uuid, String arpfwdbind, BlinkRouterCall call) {
        // arpfwdbind, a String, is the only setting this method sends. It is the sole
        // attack-related setter in this class.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetAttackInfo(arpfwdbind), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setAttackInfo(uuid, arpfwdbind, call);
                break;
        }
    }

    //获取路由攻击防御相关信息
    public static void RouterGetAttackInfo(String uuid, BlinkRouterCall call) {
        // Second attack-related read, paired with the setter RouterSetAttackInfo.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetAttackInfo(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getAttackInfo(uuid, call);
                break;
        }
    }

    //获取QOS相关信息
    public static void RouterGetQos(String uuid, String mac, BlinkRouterCall call) {
        // Besides the uuid, the request carries the mac so a single client's entry can be asked
        // for.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                // mac is the only argument and reaches both transports unchanged.
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(),new UdpRouterGetQos(mac), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getQos(uuid,mac, call);
                break;
        }
    }
    //设置QOS相关信息
    public static void RouterSetQos(String uuid,
                                    String mac,
                                    String ip,
                                    String upSpeed,
                                    String dlSpeed, BlinkRouterCall call) {
        // An offline router fails before the speeds are examined. No numeric parsing of upSpeed or
        // dlSpeed happens here.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                // The UDP bean takes dlSpeed before upSpeed, while this method and the HTTP call
                // take upSpeed before dlSpeed. All four are Strings, so swapping them here would
                // still compile and put each value in the other's field.
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetQos(mac,ip,dlSpeed,upSpeed), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setQos(uuid,mac,ip,upSpeed,dlSpeed, call);
                break;
        }
    }

    //检测带宽
    public static void RouterBwCheck(String uuid, BlinkRouterCall call) {
        // A command with no arguments beyond the uuid, unlike the read RouterGetBwInfo.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterBwCheck(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.bwCheck(uuid, call);
                break;
        }
    }

    //获取管理密码
    public static void RouterGetManPwd(String uuid, BlinkRouterCall call) {
        // Reads the router's management password over whichever transport the mode selects.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetManPwd(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getManPwd(uuid, call);
                break;
        }
    }
    //设置管理密码
    public static void RouterSetManPwd(String uuid, String password, BlinkRouterCall call) {
        // This password argument is the router's management password and is never written to
        // RouterSessionManager.password, so the member session is unaffected.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterSetManPwd(password), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setManPwd(uuid,password, call);
                break;
        }
    }
    //获取防蹭网设置
    public static void RouterGetSquatters(String uuid, BlinkRouterCall call) {
        // Read counterpart of RouterSetSquatters.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetSquatters(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getSquatters(uuid, call);
                break;
        }
    }
    //设置防蹭网设置
    public static void RouterSetSquatters(String uuid, String enable, BlinkRouterCall call) {
        // enable is a String here, unlike the int enable taken by RouterSetSwitchWifi and
        // RouterSetPamode.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                // The only request bean built with a no-argument constructor plus a setter; every
                // other UDP branch passes its values to the bean's constructor.
                UdpRouterSetSquatters squatters = new UdpRouterSetSquatters();
                squatters.setEnable(enable);
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), squatters, call);
                task.run();
                break;
            case 2:
                RouterHttpApi.setSquatters(uuid,enable, call);
                break;
        }
    }
    //路由器重启
    public static void RouterReboot(String uuid, BlinkRouterCall call) {
        // The command is sent once. Nothing here waits for the router to come back or changes its
        // stored connection info.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterReboot(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.reboot(uuid, call);
                break;
        }
    }

    //路由器固件升级
    public static void RouterUpgrade(String uuid, BlinkRouterCall call) {
        // No firmware file or version is passed. The request carries only the uuid over HTTP, or
        // the stored address and key over UDP.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterUpgrade(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.upgrade(uuid, call);
                break;
        }
    }

    //路由器恢复出厂设置
    public static void RouterRestore(String uuid, BlinkRouterCall call) {
        // As with RouterReboot, the session and connection info stay as they were after the
        // request.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterRestore(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.restore(uuid, call);
                break;
        }
    }

    //路由器软件版本
    public static void RouterGetFirmVer(String uuid, BlinkRouterCall call) {
        // Version read with no arguments beyond the uuid.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterGetFirmVer(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.getFirmVer(uuid, call);
                break;
        }
    }

    //路由器信道优化
    public static void RouterRefineChannel(String uuid, BlinkRouterCall call) {
        // An argument-free command, in contrast to RouterSetChannel, which supplies a channel
        // number.
        RouterConnInfo connInfo = RouterSessionManager.getConnInfo(uuid);
        switch (connInfo.getMode()) {
            case 0:
                call.didBlinkCallFailure(BlinkErrorNo.DeviceOffline);
                break;
            case 1:
                UdpRouterTask task = new UdpRouterTask(connInfo.getIp(), connInfo.getPort(), connInfo.getKey(), new UdpRouterRefineChannel(), call);
                task.run();
                break;
            case 2:
                RouterHttpApi.refineChannel(uuid, call);
                break;
        }
    }

    //SDK账号登出
    public  static void SetUnonline()
    {
        // Only the username is cleared. RouterSessionManager.password and ApiConfig.host keep
        // their values, and no request is sent.
        RouterSessionManager.username=null;
    }
}
