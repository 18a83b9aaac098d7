package com.ixlalor.router.utils.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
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
import com.ixlalor.router.utils.http.bean.HttpRouterSetFeekBack;
import com.ixlalor.router.utils.http.bean.HttpSendEmailCodeRsp;
import com.ixlalor.router.utils.http.bean.HttpSendMobileCodeRsp;
import com.ixlalor.router.utils.http.bean.HttpUnbindRouterRsp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.IntFunction;

/**
 * The cloud server's calls. Each posts its parameters and the session's username and password as a
 * form to http://<ApiConfig.host>/<call> (or ApiConfig.serverAddress when set) and reads the JSON
 * reply, on the calling thread like the UDP task. Parameters are named after what the app passes:
 * the router calls get its MAC where BlinkRouterSDK says uuid.
 */
public class RouterHttpApi {

    private static final Gson gson = new Gson();

    public static void registerByEmail(String account, String password, BlinkRouterCall call) {
        account("registerByEmail", HttpRegisterByEmailRsp.class, RegisterByEmailRsp::new, call, "account", account, "pwd", password);
    }

    public static void registerByMobile(String mobile, String code, String password, BlinkRouterCall call) {
        account("registerByMobile", HttpRegisterByMobileRsp.class, RegisterByMobileRsp::new, call, "account", mobile, "code", code, "pwd", password);
    }

    public static void findPwdByEmail(String account, String code, String pwd, BlinkRouterCall call) {
        account("findPwdByEmail", HttpFindPwdByEmailRsp.class, FindPwdByEmailRsp::new, call, "account", account, "code", code, "pwd", pwd);
    }

    public static void findPwdByMobile(String account, String code, String pwd, BlinkRouterCall call) {
        account("findPwdByMobile", HttpFindPwdByMobileRsp.class, FindPwdByMobileRsp::new, call, "account", account, "code", code, "pwd", pwd);
    }

    public static void login(String username, String password, BlinkRouterCall call) {
        account("login", HttpLoginRsp.class, MemberLoginRsp::new, call, "account", username, "pwd", password);
    }

    public static void sendEmailCode(String account, BlinkRouterCall call) {
        account("sendEmailCode", HttpSendEmailCodeRsp.class, SendEmailCodeRsp::new, call, "account", account);
    }

    public static void sendMobileCode(String account, BlinkRouterCall call) {
        account("sendMobileCode", HttpSendMobileCodeRsp.class, SendMobileCodeRsp::new, call, "account", account);
    }

    // BlinkRouterSDK names these (account, password, mac, uuid, devname); RouterContraller passes
    // the router's MAC, name, key and location.
    public static void bindRouter(String mac, String name, String key, String longitude, String latitude, BlinkRouterCall call) {
        account("bindRouter", HttpBindRouterRsp.class, BindRouterRsp::new, call, "mac", mac, "name", name, "key", key, "longitude", longitude, "latitude", latitude);
    }

    public static void rebindRouter(String mac, String id, String name, String key, String longitude, String latitude, BlinkRouterCall call) {
        account("rebindRouter", HttpRebindRouterRsp.class, RebindRouterRsp::new, call, "mac", mac, "id", id, "name", name, "key", key, "longitude", longitude, "latitude", latitude);
    }

    public static void unbindRouter(String mac, BlinkRouterCall call) {
        account("unbindRouter", HttpUnbindRouterRsp.class, UnbindRouterRsp::new, call, "mac", mac);
    }

    public static void changeMemberPwd(String npwd, String pwd, BlinkRouterCall call) {
        account("changeMemberPwd", HttpChangeMemberPwdRsp.class, ChangeMemberPwdRsp::new, call, "npwd", npwd, "pwd", pwd);
    }

    public static void setFeedBack(String mac, String contact, String content, BlinkRouterCall call) {
        account("setFeedBack", HttpRouterSetFeekBack.class, RouterSetFeekBack::new, call, "mac", mac, "contact", contact, "content", content);
    }

    public static void getRouterList(BlinkRouterCall call) {
        routerList("getRouterList", call);
    }

    // The bindings of one router, whoever holds them; authorization "1" marks this account's.
    public static void getRouterListByUser(String mac, BlinkRouterCall call) {
        routerList("getRouterListByUser", call, "mac", mac);
    }

    private static void routerList(String name, BlinkRouterCall call, String... params) {
        HttpGetRouterListRsp reply = post(name, HttpGetRouterListRsp.class, call, params);
        if (reply == null)
            return;
        ArrayList<RouterInfo> routers = reply.getRouters() != null ? reply.getRouters() : new ArrayList<RouterInfo>();
        // A router that the cloud lists as online is reached through it (mode 2).
        for (RouterInfo router : routers)
            RouterSessionManager.setCloudOnline(router.getMac(), router.getState() == 1);
        call.didBlinkCallSuccess(new GetRouterListRsp(reply.getResult(), routers));
    }

    private static <T extends HttpMainObject> void account(String name, Class<T> type, IntFunction<MainObject> rsp, BlinkRouterCall call, String... params) {
        T reply = post(name, type, call, params);
        if (reply != null)
            call.didBlinkCallSuccess(rsp.apply(reply.getResult()));
    }

    /** Posts the call; on a transport failure reports HttpError and returns null. */
    private static <T extends HttpMainObject> T post(String name, Class<T> type, BlinkRouterCall call, String... params) {
        String address = ApiConfig.serverAddress != null && !ApiConfig.serverAddress.isEmpty() ? ApiConfig.serverAddress : ApiConfig.host;
        String[] session = {"username", RouterSessionManager.username, "password", RouterSessionManager.password};
        try {
            StringBuilder form = new StringBuilder();
            for (String[] pairs : new String[][]{session, params})
                for (int i = 0; i + 1 < pairs.length; i += 2)
                    if (pairs[i + 1] != null)
                        form.append(form.length() == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + address + "/" + name).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    T reply = gson.fromJson(in, type);
                    if (reply != null)
                        return reply;
                }
            }
        } catch (IOException | JsonParseException e) {
            // reported below
        }
        call.didBlinkCallFailure(BlinkErrorNo.HttpError);
        return null;
    }
}
