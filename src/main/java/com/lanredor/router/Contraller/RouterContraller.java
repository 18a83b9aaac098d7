/*
 * Collects the arguments of each router or account request into instance fields, then hands the
 * object to RequestDispatcher with an integer request code. myRun maps the same codes back to
 * BlinkRouterSDK calls. Each call reads the stored fields and gets a new ResultCallback built from
 * the stored handler and the code. The fields are state shared between the request methods and
 * myRun: every request method writes handler and its own arguments before dispatching, and myRun
 * uses whatever the fields hold when it runs. No field is ever cleared, so a value stays until a
 * later request overwrites it.
 */
package com.lanredor.router.Contraller;

import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.core.task.RequestDispatcher;
import com.lanredor.router.core.task.RouterTask;
import com.ixlalor.router.BlinkRouterSDK;

/**
 * 路由管理类   所有的操作功能都在这里
 *
 */
public class RouterContraller implements RouterTask {  //实现任务接口 由分发器按请求类型回调myRun


    /**
     * Callback for the request stored most recently. Each myRun case wraps it in a new
     * ResultCallback together with the request code, so it must still belong to that request when
     * myRun runs.
     */
    private RequestCallback handler = null;
    /**
     * Target router's MAC, written by most request methods and read by every myRun case except
     * 1–4, 7, 8, 47, 48 and 51. myRun reads it when it runs, so a second request stored before the
     * first has run replaces it: RouterGetLanCfg(a, h1) followed by RouterReboot(b, h2) leaves Mac
     * = b and handler = h2 for both codes 9 and 17.
     */
    private String Mac = null;
    /**
     * The LAN fields lanip through endip are written only by RouterSetLanCfg and read only by case
     * 10.
     */
    private String lanip = null;
    private String lanmsk = null;
    private String landhcp = null;
    private String startip = null;
    private String endip = null;
    /**
     * Radio switch value read by both case 11 (2.4GHz setter) and case 80 (5GHz setter); it stays
     * 0 until one of those setters runs.
     */
    private int radioon = 0;
    /**
     * The WAN fields wanmode through pppoepsw are written by both RouterSetWanCfg and
     * RouterSetWispInfo, each of which overwrites all eight, and are read by cases 14 and 55.
     */
    private String wanmode = null;
    private String wanip = null;
    private String wanmsk = null;
    private String wangw = null;
    private String dns1 = null;
    private String dns2 = null;
    private String pppoename = null;
    private String pppoepsw = null;
    /**
     * Second MAC argument, kept apart from Mac; read by cases 21–25, 56 and 57.
     */
    private String deviceMac = null;
    /**
     * Written by RouterSetAlias, BindRouter and RebindRouter and read by cases 21, 60 and 61, so
     * each of these requests must set it again.
     */
    private String name = null;
    /**
     * Shared by the QoS setter (case 22) and the ARP bind setter (case 25).
     */
    private String ip = null;
    private String upLimit = null;
    private String dowLimit = null;
    /**
     * enable and bind are ints that default to 0; case 24 reads only enable and case 25 reads only
     * bind.
     */
    private int enable = 0;
    private int bind = 0;
    /**
     * Guest network fields gssidenable, gssid and gpsw are set only by RouterSetVisitorInfo and
     * read only by case 29.
     */
    private int gssidenable = 0;
    private String gssid = null;
    private String gpsw = null;
    private int pamode = 0;
    private String routepwd = null;
    private String status = null;
    /**
     * wlanssid and wlanpsw are shared by the 2.4GHz setter (case 43) and RouterSetWispInfo (case
     * 55); wlanpswmode and wlanpswencry are read by case 43 alone.
     */
    private String wlanssid = null;
    private String wlanpswmode = null;
    private String wlanpsw = null;
    private String wlanpswencry = null;
    /**
     * The wlan5 fields are written only by RouterSet5WlanCfg and read only by case 46.
     */
    private String wlan5ssid = null;
    private String wlan5pswmode = null;
    private String wlan5psw = null;
    private String wlan5pswencry = null;
    private String mobile = null;
    private String mobileCode = null;
    /**
     * Shared by cases 1, 2, 4, 47 and 48; since nothing clears it, it holds the last password
     * stored by any of those requests.
     */
    private String password = null;
    private String loginName = null;
    private String newPwd = null;			//新密码
    private String oldPwd = null;			//旧密码
    private String email = null;
    private String emailCode = null;		//邮箱验证码
    /**
     * channel, bssid, ssid, security, arithmetic and ext_ch are written only by RouterSetWispInfo
     * and read only by case 55.
     */
    private String channel = null;
    private String bssid = null;
    private String ssid = null;
    private String security = null;
    private String arithmetic = null;
    /**
     * Read by cases 55, 60 and 61, so whichever of RouterSetWispInfo, BindRouter or RebindRouter
     * stored last supplies it.
     */
    private String key = null;
    private String ext_ch = null;
    /**
     * Report state for case 57; an int that defaults to 0.
     */
    private int state = 0;
    /**
     * longitude and latitude are passed as strings to both the bind (60) and rebind (61) cases.
     */
    private String longitude = null;
    private String latitude = null;
    /**
     * Read only by case 61, the rebind request.
     */
    private String id = null;
    /**
     * Anti-squatting switch value kept as a String, unlike the int radio switches; read only by
     * case 73.
     */
    private String open = null;
    private String contact = null;				//用户联系方式
    private String content = null;				//用户反馈内容


    /**
     * 绑定路由
     *
     * @param Mac
     * @param name
     * @param key
     * @param longitude
     * @param latitude
     * @param handler
     */
    public void BindRouter(String Mac, String name, String key, String longitude, String latitude, RequestCallback handler) {
        this.Mac = Mac;
        this.name = name;
        this.key = key; //路由器初始密码
        this.longitude = longitude;
        this.latitude = latitude;
        this.handler = handler;
        // Code 60 makes myRun call BlinkRouterSDK.BindRouter with the five values just stored, in
        // the same order as this method's parameters.
        RequestDispatcher.dispatch(60, this);   //分发任务
    }

    /**
     * 获取用户拥有的路由列表
     *
     * @param handler
     */
    public void BindRouterList(RequestCallback handler) {
        this.handler = handler;
        // No Mac is stored: code 7 reaches the GetRouterList overload that takes only a callback,
        // whereas GetRouterList below uses code 77 and passes Mac.
        RequestDispatcher.dispatch(7, this);
    }

    /**
     * 修改用户密码
     *
     * @param newPwd
     * @param oldPwd
     * @param handler
     */

    public void ChangeMemberPwd(String newPwd, String oldPwd, RequestCallback handler) {
        this.newPwd = newPwd;
        this.oldPwd = oldPwd;
        this.handler = handler;
        // Code 8 passes newPwd before oldPwd, matching this method's parameter order.
        RequestDispatcher.dispatch(8, this);
    }

    /**
     * 根据邮箱找回密码
     *
     * @param email
     * @param emailCode
     * @param password
     * @param handler
     */

    public void FindPwdByEmail(String email, String emailCode, String password, RequestCallback handler) {
        this.email = email;
        this.emailCode = emailCode;
        this.password = password;
        this.handler = handler;
        // Code 48 reads email, emailCode and password; password is shared with the login and
        // register requests.
        RequestDispatcher.dispatch(48, this);
    }

    /**
     * 根据手机找回密码
     *
     * @param mobile
     * @param mobileCode
     * @param password
     * @param handler
     */

    public void FindPwdByMobile(String mobile, String mobileCode, String password, RequestCallback handler) {
        this.mobile = mobile;
        this.mobileCode = mobileCode;
        this.password = password;
        this.handler = handler;
        // Code 2 is the mobile counterpart of code 48 and reads mobile, mobileCode and password.
        RequestDispatcher.dispatch(2, this);
    }

    /**
     * 获取固件版本号
     *
     * @param Mac
     * @param handler
     */

    public void GetFirmVer(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 36 maps to BlinkRouterSDK.RouterGetFirmVer, whose name differs from this method's.
        RequestDispatcher.dispatch(36, this);
    }

    /**
     * 获取路由状态
     *
     * @param Mac
     * @param handler
     */
    public void GetRouterInfo(final String Mac, RequestCallback handler) {
        this.handler = handler;
        this.Mac = Mac;
        // handler is stored before Mac here and after Mac elsewhere. Only storing both before
        // dispatch matters, because myRun reads them when it runs.
        RequestDispatcher.dispatch(5, this);
    }

    /**
     * 获取路由列表
     *
     * @param Mac
     * @param handler
     */
    public void GetRouterList(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 77 reaches the GetRouterList overload that also takes Mac.
        RequestDispatcher.dispatch(77, this);
    }

    /**
     * 登陆
     *
     * @param loginName
     * @param password
     * @param handler
     */

    public void MemberLogin(String loginName, String password, RequestCallback handler) {
        this.loginName = loginName;
        this.password = password;
        this.handler = handler;
        // Code 4 reads loginName and password; password is the same field the register and
        // recovery requests write.
        RequestDispatcher.dispatch(4, this);
    }

    /**
     * 重新绑定路由
     *
     * @param Mac
     * @param id
     * @param name
     * @param key
     * @param longitude
     * @param latitude
     * @param handler
     */
    public void RebindRouter(String Mac, String id, String name, String key, String longitude, String latitude, RequestCallback handler) {
        this.Mac = Mac;
        this.name = name;
        this.id = id;
        this.key = key;
        this.longitude = longitude;
        this.latitude = latitude;
        this.handler = handler;
        // Stores the same values as BindRouter plus id, which only code 61 reads.
        RequestDispatcher.dispatch(61, this);
    }

    /**
     * 注册用户
     *
     * @param email
     * @param password
     * @param handler
     */

    public void RegisterByEmail(String email, String password, RequestCallback handler) {
        this.email = email;
        this.password = password;
        this.handler = handler;
        // Case 47 reads only email and password. No verification code is taken, and emailCode
        // keeps whatever an earlier FindPwdByEmail stored.
        RequestDispatcher.dispatch(47, this);
    }

    /**
     * 手机注册用户
     *
     * @param mobile
     * @param mobileCode
     * @param password
     * @param handler
     */

    public void RegisterByMobile(String mobile, String mobileCode, String password, RequestCallback handler) {
        this.mobile = mobile;
        this.mobileCode = mobileCode;
        this.password = password;
        this.handler = handler;
        // Code 1 reads mobile, mobileCode and password; unlike the email registration (47), it
        // also sends a verification code.
        RequestDispatcher.dispatch(1, this);
    }

    /**
     * 检测是否有人蹭网
     *
     * @param Mac
     * @param handler
     */

    public void RouterBwCheck(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 32 needs only Mac.
        RequestDispatcher.dispatch(32, this);
    }

    /**
     * 获取大功率 5GHZ无线开关状态
     *
     * @param Mac
     * @param handler
     */

    public void RouterGet5SwitchWifi(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 79 reads the 5GHz switch; its setter is code 80.
        RequestDispatcher.dispatch(79, this);
    }

    /**
     * 获取5GHz无线路由器基本设置
     *
     * @param Mac
     * @param handler
     */

    public void RouterGet5WlanCfg(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 45 pairs with the 5GHz setter, code 46.
        RequestDispatcher.dispatch(45, this);
    }

    /**
     * 获取ARP绑定列表
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetArpBindList(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 27 lists the bindings that code 25 sets.
        RequestDispatcher.dispatch(27, this);
    }

    /**
     * 获取恶意攻击信息
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetAttackInfo(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 41 needs only Mac; the related switch is read by code 40 and set by code 42 through
        // status.
        RequestDispatcher.dispatch(41, this);
    }

    /**
     * 获取恶意攻击开关
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetAttackSw(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 40; the matching setter, RouterSetAttackInfo, uses code 42 and the status field.
        RequestDispatcher.dispatch(40, this);
    }

    /**
     * 获取MAC黑名单列表
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetBlackList(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 26 lists the entries that code 24 sets.
        RequestDispatcher.dispatch(26, this);
    }

    /**
     * 获取限速结果
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetBwInfo(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 33 needs only Mac.
        RequestDispatcher.dispatch(33, this);
    }

    /**
     * 获取信号值，获取当前的信号值
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetChannel(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 37 pairs with codes 38 and 39; all three take only Mac.
        RequestDispatcher.dispatch(37, this);
    }

    /**
     * 获取局域网设置
     *
     * @param Mac
     * @param handler
     */
    public void RouterGetLanCfg(String Mac, RequestCallback handler) {
        this.handler = handler;
        this.Mac = Mac;
        // Code 9 pairs with the LAN setter, code 10.
        RequestDispatcher.dispatch(9, this);
    }

    /**
     * 获取路由密码
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetManPwd(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 34; its setter RouterSetManPwd uses code 35 and routepwd.
        RequestDispatcher.dispatch(34, this);
    }

    /**
     * 获取当前使用的上网方式
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetPamode(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 30; its setter is code 31, which reads pamode.
        RequestDispatcher.dispatch(30, this);
    }

    /**
     * 获取QoS设置规则
     *
     * @param Mac
     * @param deviceMac
     * @param handler
     */

    public void RouterGetQos(String Mac, String deviceMac, RequestCallback handler) {
        this.Mac = Mac;
        this.deviceMac = deviceMac;
        this.handler = handler;
        // Code 23 asks about one terminal, so deviceMac is stored along with Mac; case 22 sets the
        // rule.
        RequestDispatcher.dispatch(23, this);
    }

    /**
     * 获取当前中继模式
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetRepeaterInfo(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 54; the matching setter is RouterSetWispInfo, code 55.
        RequestDispatcher.dispatch(54, this);
    }

    /**
     * 获取当前举报结果
     *
     * @param Mac
     * @param deviceMac
     * @param handler
     */

    public void RouterGetReported(String Mac, String deviceMac, RequestCallback handler) {
        this.Mac = Mac;
        this.deviceMac = deviceMac;
        this.handler = handler;
        // Code 56 reads the result for deviceMac; code 57 sets it with state.
        RequestDispatcher.dispatch(56, this);
    }

    /**
     * 扫描其他IP主机信息
     *
     * @param handler
     */

    public void RouterGetScanHostInfo(RequestCallback handler) {
        // handler is stored in the field as well, although the callback below is built from the
        // parameter directly.
        this.handler = handler;
        // Unlike the other request methods, this one does not go through RequestDispatcher: the
        // SDK call happens inside this method. The callback carries code 58, which has no case in
        // myRun.
        BlinkRouterSDK.RouterGetScanHostInfo(new ResultCallback(handler, 58));
    }

    /**
     * 获取防蹭网开关状态
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetSquatters(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 72; its setter RoutereSetSquatters uses code 73.
        RequestDispatcher.dispatch(72, this);
    }

    /**
     * 获取无线开关状态
     *
     * @param Mac
     * @param handler
     */
    public void RouterGetSwitchWifi(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 12 reads the 2.4GHz switch that code 11 sets.
        RequestDispatcher.dispatch(12, this);
    }

    /**
     * 获取路由器下终端列表
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetTerminalList(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 20 needs only Mac.
        RequestDispatcher.dispatch(20, this);
    }

    /**
     * 获取访客网络信息
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetVisitorInfo(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 28 pairs with the guest network setter, code 29.
        RequestDispatcher.dispatch(28, this);
    }

    /**
     * 获取广域网络设置
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetWanCfg(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 13 pairs with the WAN setter, code 14.
        RequestDispatcher.dispatch(13, this);
    }

    /**
     * 获取2.4GHz无线路由器基本设置
     *
     * @param Mac
     * @param handler
     */

    public void RouterGetWlanCfg(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 44 pairs with the 2.4GHz setter, code 43.
        RequestDispatcher.dispatch(44, this);
    }

    /**
     * 设置路由器重启
     *
     * @param Mac
     * @param handler
     */

    public void RouterReboot(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 17; like the restore request (18), it stores nothing beyond Mac and handler.
        RequestDispatcher.dispatch(17, this);
    }

    /**
     * 自动选择信道
     *
     * @param Mac
     * @param handler
     */

    public void RouterRefineChannel(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 38 takes only Mac.
        RequestDispatcher.dispatch(38, this);
    }

    /**
     * 恢复出厂设置
     *
     * @param Mac
     * @param handler
     */

    public void RouterRestore(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 18 takes only Mac.
        RequestDispatcher.dispatch(18, this);
    }

    /**
     * 设置大功率 5GHZ无线开关状态
     *
     * @param Mac
     * @param radioon
     * @param handler
     */

    public void RouterSet5SwitchWifi(String Mac, int radioon, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        this.radioon = radioon;
        // radioon is the same field case 11 reads; code 80 is what selects the 5GHz SDK call.
        RequestDispatcher.dispatch(80, this);
    }

    /**
     * 设置5GHz无线路由器基本设置
     *
     * @param Mac
     * @param wlan5ssid
     * @param wlan5psw
     * @param wlan5pswmode
     * @param wlan5pswencry
     * @param handler
     */

    public void RouterSet5WlanCfg(String Mac, String wlan5ssid, String wlan5psw, String wlan5pswmode, String wlan5pswencry, RequestCallback handler) {
        this.Mac = Mac;
        this.wlan5ssid = wlan5ssid;
        this.wlan5pswmode = wlan5pswmode;
        this.wlan5psw = wlan5psw;
        this.wlan5pswencry = wlan5pswencry;
        this.handler = handler;
        // Code 46 reads Mac and the four wlan5 fields.
        RequestDispatcher.dispatch(46, this);
    }

    /**
     * 设置MAC地址别名
     *
     * @param Mac
     * @param deviceMac
     * @param name
     * @param handler
     */

    public void RouterSetAlias(String Mac, String deviceMac, String name, RequestCallback handler) {
        this.Mac = Mac;
        this.deviceMac = deviceMac;
        this.handler = handler;
        this.name = name;
        // Code 21 reads Mac, deviceMac and name; name is also written by the bind requests.
        RequestDispatcher.dispatch(21, this);
    }

    /**
     * 设置ARP绑定
     *
     * @param Mac
     * @param deviceMac
     * @param ip
     * @param bind
     * @param handler
     */

    public void RouterSetArpBind(String Mac, String deviceMac, String ip, int bind, RequestCallback handler) {
        this.Mac = Mac;
        this.deviceMac = deviceMac;
        this.handler = handler;
        this.ip = ip;
        this.bind = bind;
        // Code 25 reads Mac, deviceMac, ip and bind.
        RequestDispatcher.dispatch(25, this);
    }

    /**
     * 设置恶意攻击开关
     *
     * @param Mac
     * @param status
     * @param handler
     */

    public void RouterSetAttackInfo(String Mac, String status, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        this.status = status;
        // Code 42 passes status, a String, as the switch value.
        RequestDispatcher.dispatch(42, this);
    }

    /**
     * 设置大功率状态
     *
     * @param Mac
     * @param handler
     */

    public void RouterSetChannelOn(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 39 sends only Mac; no on or off value is stored.
        RequestDispatcher.dispatch(39, this);
    }

    /**
     * 设置局域网设置
     *
     * @param Mac
     * @param lanip
     * @param lanmsk
     * @param landhcp
     * @param startip
     * @param endip
     * @param handler
     */
    public void RouterSetLanCfg(String Mac, String lanip, String lanmsk, String landhcp, String startip, String endip, RequestCallback handler) {
        this.Mac = Mac;
        this.lanip = lanip;
        this.landhcp = landhcp;
        this.lanmsk = lanmsk;
        this.startip = startip;
        this.endip = endip;
        this.handler = handler;
        // Code 10 passes the LAN values in this method's parameter order (lanip, lanmsk, landhcp,
        // startip, endip), whatever the order of the assignments above.
        RequestDispatcher.dispatch(10, this);
    }

    /**
     * 设置MAC黑名单
     *
     * @param Mac
     * @param deviceMac
     * @param enable
     * @param handler
     */

    public void RouterSetMacBlack(String Mac, String deviceMac, int enable, RequestCallback handler) {
        this.Mac = Mac;
        this.deviceMac = deviceMac;
        this.handler = handler;
        this.enable = enable;
        // Code 24 reads the int enable along with both MACs.
        RequestDispatcher.dispatch(24, this);
    }

    /**
     * 设置路由器密码
     *
     * @param Mac
     * @param routepwd
     * @param handler
     */

    public void RouterSetManPwd(String Mac, String routepwd, RequestCallback handler) {
        this.Mac = Mac;
        this.routepwd = routepwd;
        this.handler = handler;
        // Code 35 reads routepwd.
        RequestDispatcher.dispatch(35, this);
    }

    /**
     * 设置当前上网方式
     *
     * @param Mac
     * @param pamode
     * @param handler
     */

    public void RouterSetPamode(String Mac, int pamode, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // For example, RouterSetPamode(m, 2, h) stores Mac = m, pamode = 2 and handler = h, and
        // case 31 then calls BlinkRouterSDK.RouterSetPamode(m, 2, new ResultCallback(h, 31)).
        this.pamode = pamode;
        RequestDispatcher.dispatch(31, this);
    }

    /**
     * 设置QOS
     *
     * @param Mac
     * @param deviceMac
     * @param ip
     * @param upLimit
     * @param dowLimit
     * @param handler
     */

    public void RouterSetQos(String Mac, String deviceMac, String ip, String upLimit, String dowLimit, RequestCallback handler) {
        this.deviceMac = deviceMac;
        this.Mac = Mac;
        this.upLimit = upLimit;
        this.ip = ip;
        this.dowLimit = dowLimit;
        this.handler = handler;
        // Code 22 reads Mac, deviceMac, ip, upLimit and dowLimit in that order; the assignment
        // order here does not affect it.
        RequestDispatcher.dispatch(22, this);
    }

    /**
     * 设置当前举报状态
     *
     * @param Mac
     * @param deviceMac
     * @param state
     * @param handler
     */

    public void RouterSetReported(String Mac, String deviceMac, int state, RequestCallback handler) {
        this.Mac = Mac;
        this.state = state;
        this.deviceMac = deviceMac;
        this.handler = handler;
        // Code 57 reads deviceMac and the int state.
        RequestDispatcher.dispatch(57, this);
    }

    /**
     * 设置2.4GHz无线开关状态
     *
     * @param Mac
     * @param radioon
     * @param handler
     */
    public void RouterSetSwitchWifi(String Mac, int radioon, RequestCallback handler) {
        this.Mac = Mac;
        this.radioon = radioon;
        this.handler = handler;
        // Code 11; code 80 reads the same radioon field.
        RequestDispatcher.dispatch(11, this);
    }

    /**
     * 设置访客网络信息
     *
     * @param Mac
     * @param gssidenable
     * @param gssid
     * @param gpsw
     * @param handler
     */

    public void RouterSetVisitorInfo(String Mac, int gssidenable, String gssid, String gpsw, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        this.gssidenable = gssidenable;
        this.gssid = gssid;
        this.gpsw = gpsw;
        // Code 29 passes gssidenable, gssid and gpsw in parameter order.
        RequestDispatcher.dispatch(29, this);
    }

    /**
     * 设置广域网络设置
     *
     * @param Mac
     * @param wanmode
     * @param wanip
     * @param wanmsk
     * @param wangw
     * @param dns1
     * @param dns2
     * @param pppoename
     * @param pppoepsw
     * @param handler
     */

    public void RouterSetWanCfg(String Mac, String wanmode, String wanip, String wanmsk, String wangw, String dns1, String dns2, String pppoename, String pppoepsw, RequestCallback handler) {
        this.Mac = Mac;
        this.wanmode = wanmode;
        this.wanip = wanip;
        this.wanmsk = wanmsk;
        this.wangw = wangw;
        this.dns1 = dns1;
        this.dns2 = dns2;
        this.pppoename = pppoename;
        this.pppoepsw = pppoepsw;
        this.handler = handler;
        // Code 14 passes the eight WAN values in the same order as this method's parameters.
        RequestDispatcher.dispatch(14, this);
    }

    /**
     * 设置中继模式
     */

    public void RouterSetWispInfo(String Mac, String channel, String bssid, String ssid, String security, String arithmetic, String key, String ext_ch, String wlanssid, String wlanpsw, String wanmode, String wanip, String wanmsk, String wangw, String dns1, String dns2, String pppoename, String pppoepsw, RequestCallback handler) {
        // Stores eighteen values plus handler, several of them in shared fields: key with the bind
        // requests, wlanssid and wlanpsw with the 2.4GHz setter, and the eight WAN fields with
        // RouterSetWanCfg.
        this.Mac = Mac;
        this.channel = channel;
        this.bssid = bssid;
        this.ssid = ssid;
        this.security = security;
        this.arithmetic = arithmetic;
        this.key = key;
        this.ext_ch = ext_ch;
        this.wlanssid = wlanssid;
        this.wlanpsw = wlanpsw;
        this.wanmode = wanmode;
        this.wanip = wanip;
        this.wanmsk = wanmsk;
        this.wangw = wangw;
        this.dns1 = dns1;
        this.dns2 = dns2;
        this.pppoename = pppoename;
        this.pppoepsw = pppoepsw;
        this.handler = handler;
        RequestDispatcher.dispatch(55, this);
    }

    /**
     * 设置2.4GHz无线路由器基本设置
     *
     * @param Mac
     * @param wlanssid
     * @param wlanpsw
     * @param wlanpswmode
     * @param wlanpswencry
     * @param handler
     */

    public void RouterSetWlanCfg(String Mac, String wlanssid, String wlanpsw, String wlanpswmode, String wlanpswencry, RequestCallback handler) {
        this.Mac = Mac;
        this.wlanssid = wlanssid;
        this.wlanpswmode = wlanpswmode;
        this.wlanpsw = wlanpsw;
        this.wlanpswencry = wlanpswencry;
        this.handler = handler;
        // Code 43 reads Mac and the four wlan fields.
        RequestDispatcher.dispatch(43, this);
    }

    /**
     * 检测固件升级
     *
     * @param Mac
     * @param handler
     */

    public void RouterUpgrade(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 6 maps to BlinkRouterSDK.RouterUpgrade with only Mac.
        RequestDispatcher.dispatch(6, this);
    }

    /**
     * 设置防蹭网开关状态
     *
     * @param Mac
     * @param open
     * @param handler
     */

    public void RoutereSetSquatters(String Mac, String open, RequestCallback handler) {
        this.Mac = Mac;
        this.open = open;
        this.handler = handler;
        // Code 73 calls BlinkRouterSDK.RouterSetSquatters, passing open as the String given here.
        RequestDispatcher.dispatch(73, this);
    }

    /**
     * 发送邮箱注册验证码
     *
     * @param email
     * @param handler
     */


    public void SendEmailCode(String email, RequestCallback handler) {
        this.email = email;
        this.handler = handler;
        // Code 51 reads only email.
        RequestDispatcher.dispatch(51, this);
    }

    /**
     * 发送手机注册验证码
     *
     * @param mobile
     * @param handler
     */


    public void SendMobileCode(String mobile, RequestCallback handler) {
        this.mobile = mobile;
        this.handler = handler;
        // Code 3 reads only mobile; RegisterByMobile and FindPwdByMobile each take a separate
        // mobileCode argument.
        RequestDispatcher.dispatch(3, this);
    }

    /**
     * 用户反馈
     *
     * @param Mac
     * @param contact
     * @param content
     * @param handler
     */
    public void SetFeekBack(String Mac, String contact, String content, RequestCallback handler) {
        this.Mac = Mac;
        this.contact = contact;
        this.content = content;
        this.handler = handler;
        // Code 74 reads Mac, contact and content.
        RequestDispatcher.dispatch(74, this);
    }

    /**
     * 解除绑定
     *
     * @param Mac
     * @param handler
     */
    public void UnbindRouter(String Mac, RequestCallback handler) {
        this.Mac = Mac;
        this.handler = handler;
        // Code 19 takes only Mac.
        RequestDispatcher.dispatch(19, this);
    }

    /**
     * 按请求类型调用对应的SDK接口
     *
     * @param type
     */
    @Override
    public void myRun(int type) {
        // Each case builds a fresh ResultCallback from the current handler field and the received
        // type, so the callback carries the same code the request was dispatched with. Codes
        // without a case, such as 15 or 16, fall to default.
        switch (type) {
            case 1:
                BlinkRouterSDK.RegisterByMobile(mobile , mobileCode ,password ,new ResultCallback(handler,type));
                break;
            case 2:
                BlinkRouterSDK.FindPwdByMobile(mobile , mobileCode, password , new ResultCallback(handler,type));
                break;
            case 3:
                BlinkRouterSDK.SendMobileCode(mobile , new ResultCallback(handler,type));
                break;
            case 4:
                BlinkRouterSDK.MemberLogin(loginName, password, new ResultCallback(handler, type));
                break;
            case 5:
                BlinkRouterSDK.GetRouterInfo(Mac, new ResultCallback(handler, type));
                break;
            case 6:
                BlinkRouterSDK.RouterUpgrade(Mac, new ResultCallback(handler, type));
                break;
            // Codes 7 and 77 reach two different GetRouterList overloads; only 77 passes Mac.
            case 7:
                BlinkRouterSDK.GetRouterList(new ResultCallback(handler, type));
                break;
            case 8:
                BlinkRouterSDK.ChangeMemberPwd(newPwd, oldPwd, new ResultCallback(handler, type));
                break;
            case 9:
                BlinkRouterSDK.RouterGetLanCfg(Mac, new ResultCallback(handler, type));
                break;
            case 10:
                BlinkRouterSDK.RouterSetLanCfg(Mac, lanip, lanmsk, landhcp, startip, endip, new ResultCallback(handler, type));
                break;
            case 11:
                BlinkRouterSDK.RouterSetSwitchWifi(Mac, radioon, new ResultCallback(handler, type));
                break;
            case 12:
                BlinkRouterSDK.RouterGetSwitchWifi(Mac, new ResultCallback(handler, type));
                break;
            case 13:
                BlinkRouterSDK.RouterGetWanCfg(Mac, new ResultCallback(handler, type));
                break;
            case 14:
                BlinkRouterSDK.RouterSetWanCfg(Mac, wanmode, wanip, wanmsk, wangw, dns1, dns2, pppoename, pppoepsw, new ResultCallback(handler, type));
                break;
            case 17:
                BlinkRouterSDK.RouterReboot(Mac, new ResultCallback(handler, type));
                break;
            case 18:
                BlinkRouterSDK.RouterRestore(Mac, new ResultCallback(handler, type));
                break;
            case 19:
                BlinkRouterSDK.UnbindRouter(Mac, new ResultCallback(handler, type));
                break;
            case 20:
                BlinkRouterSDK.RouterGetTerminalList(Mac, new ResultCallback(handler, type));
                break;
            case 21:
                BlinkRouterSDK.RouterSetAlias(Mac, deviceMac, name, new ResultCallback(handler, type));
                break;
            case 22:
                BlinkRouterSDK.RouterSetQos(Mac, deviceMac, ip, upLimit, dowLimit, new ResultCallback(handler, type));
                break;
            case 23:
                BlinkRouterSDK.RouterGetQos(Mac, deviceMac, new ResultCallback(handler, type));
                break;
            case 24:
                BlinkRouterSDK.RouterSetMacBlack(Mac, deviceMac, enable, new ResultCallback(handler, type));
                break;
            case 25:
                BlinkRouterSDK.RouterSetArpBind(Mac, deviceMac, ip, bind, new ResultCallback(handler, type));
                break;
            case 26:
                BlinkRouterSDK.RouterGetBlackList(Mac, new ResultCallback(handler, type));
                break;
            case 27:
                BlinkRouterSDK.RouterGetArpBindList(Mac, new ResultCallback(handler, type));
                break;
            case 28:
                BlinkRouterSDK.RouterGetVisitorInfo(Mac, new ResultCallback(handler, type));
                break;
            case 29:
                BlinkRouterSDK.RouterSetVisitorInfo(Mac, gssidenable, gssid, gpsw, new ResultCallback(handler, type));
                break;
            case 30:
                BlinkRouterSDK.RouterGetPamode(Mac, new ResultCallback(handler, type));
                break;
            case 31:
                BlinkRouterSDK.RouterSetPamode(Mac, pamode, new ResultCallback(handler, type));
                break;
            case 32:
                BlinkRouterSDK.RouterBwCheck(Mac, new ResultCallback(handler, type));
                break;
            case 33:
                BlinkRouterSDK.RouterGetBwInfo(Mac, new ResultCallback(handler, type));
                break;
            case 34:
                BlinkRouterSDK.RouterGetManPwd(Mac, new ResultCallback(handler, type));
                break;
            case 35:
                BlinkRouterSDK.RouterSetManPwd(Mac, routepwd, new ResultCallback(handler, type));
                break;
            case 36:
                BlinkRouterSDK.RouterGetFirmVer(Mac, new ResultCallback(handler, type));
                break;
            case 37:
                BlinkRouterSDK.RouterGetChannel(Mac, new ResultCallback(handler, type));
                break;
            case 38:
                BlinkRouterSDK.RouterRefineChannel(Mac, new ResultCallback(handler, type));
                break;
            case 39:
                BlinkRouterSDK.RouterSetChannelOn(Mac, new ResultCallback(handler, type));
                break;
            case 40:
                BlinkRouterSDK.RouterGetAttackSw(Mac, new ResultCallback(handler, type));
                break;
            case 41:
                BlinkRouterSDK.RouterGetAttackInfo(Mac, new ResultCallback(handler, type));
                break;
            case 42:
                BlinkRouterSDK.RouterSetAttackInfo(Mac, status, new ResultCallback(handler, type));
                break;
            case 43:
                BlinkRouterSDK.RouterSetWlanCfg(Mac, wlanssid, wlanpswmode, wlanpsw, wlanpswencry, new ResultCallback(handler, type));
                break;
            case 44:
                BlinkRouterSDK.RouterGetWlanCfg(Mac, new ResultCallback(handler, type));
                break;
            case 45:
                BlinkRouterSDK.RouterGet5WlanCfg(Mac, new ResultCallback(handler, type));
                break;
            case 46:
                BlinkRouterSDK.RouterSet5WlanCfg(Mac, wlan5ssid, wlan5pswmode, wlan5psw, wlan5pswencry, new ResultCallback(handler, type));
                break;
            case 47:
                BlinkRouterSDK.RegisterByEmail(email, password, new ResultCallback(handler, type));
                break;
            case 48:
                BlinkRouterSDK.FindPwdByEmail(email, emailCode, password, new ResultCallback(handler, type));
                break;
            case 51:
                BlinkRouterSDK.SendEmailCode(email, new ResultCallback(handler, type));
                break;
            case 54:
                BlinkRouterSDK.RouterGetRepeaterInfo(Mac, new ResultCallback(handler, type));
                break;
            case 55:
                // Reads key, wlanssid, wlanpsw and the WAN fields, which other requests also
                // write, so they hold RouterSetWispInfo's values only if no other request stored
                // over them before this case runs.
                BlinkRouterSDK.RouterSetWispInfo(Mac, channel, bssid, ssid, security, arithmetic, key, ext_ch, wlanssid, wlanpsw, wanmode, wanip, wanmsk, wangw, dns1, dns2, pppoename, pppoepsw, new ResultCallback(handler, type));
                break;
            case 56:
                BlinkRouterSDK.RouterGetReported(Mac, deviceMac, new ResultCallback(handler, type));
                break;
            case 57:
                BlinkRouterSDK.RouterSetReported(Mac, deviceMac, state, new ResultCallback(handler, type));
                break;
            case 60:
                BlinkRouterSDK.BindRouter(Mac, name, key, longitude, latitude, new ResultCallback(handler, type));
                break;
            case 61:
                BlinkRouterSDK.RebindRouter(Mac, id, name, key, longitude, latitude, new ResultCallback(handler, type));
                break;
            case 72:
                BlinkRouterSDK.RouterGetSquatters(Mac, new ResultCallback(handler, type));
                break;
            case 73:
                BlinkRouterSDK.RouterSetSquatters(Mac, open, new ResultCallback(handler, type));
                break;
            case 74:
                BlinkRouterSDK.SetFeekBack(Mac, contact, content, new ResultCallback(handler, type));
                break;
            case 77:
                BlinkRouterSDK.GetRouterList(Mac, new ResultCallback(handler, type));
                break;
            case 79:
                BlinkRouterSDK.RouterGet5SwitchWifi(Mac, new ResultCallback(handler, type));
                break;
            case 80:
                BlinkRouterSDK.RouterSet5SwitchWifi(Mac, radioon, new ResultCallback(handler, type));
                break;
            // Unmatched codes, including 58 carried by RouterGetScanHostInfo's callback, make no
            // SDK call here and create no ResultCallback, so the stored handler is not reached
            // through this path.
            default:
                break;
        }
    }
}
