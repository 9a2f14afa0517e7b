// Stand-in for the app's backend server (not available): answers the app's API (README) from
// merchants, codes, categories, files and feedback kept in memory, checking what the real server
// checks. Runs alone (README) or in-process for tests.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;
import okio.Okio;

import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class Backend implements HttpHandler {

  public static final String ACCOUNT = "13800000000";
  public static final String PASSWORD = "123456";
  private static final String[] CATEGORIES = {"废纸", "塑料", "金属", "家电", "旧衣物"};

  private final HttpServer server;
  private final List<Map<String, String>> merchants = new ArrayList<>();
  private final Map<String, String> passwords = new HashMap<>();
  private final Map<String, String> codes = new HashMap<>();
  private final List<String> verified = new ArrayList<>();
  private final Map<String, byte[]> files = new HashMap<>();
  public final List<Map<String, String>> feedback = new ArrayList<>();
  /** the current release: version_code, version_name, url, content */
  public final Map<String, Object> release = new HashMap<>();

  private Backend(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this);
    server.start();
    addMerchant(ACCOUNT, PASSWORD).put("recovery", "1,3");
    release.put("version_code", 1);
    release.put("version_name", "1.0.0");
    release.put("url", baseUrl() + "download/app.apk");
    release.put("content", "首个版本");
  }

  /** Starts on the loopback port (0: any free one). */
  public static Backend start(int port) throws IOException {
    return new Backend(port);
  }

  public static void main(String[] args) throws IOException {
    Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("backend stand-in at " + backend.baseUrl() + " ; merchant " + ACCOUNT + " / " + PASSWORD);
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  /** The last code sent to the account for that purpose (unique_code). */
  public synchronized String code(String account, String uniqueCode) {
    return codes.get(uniqueCode + ":" + account);
  }

  public synchronized Map<String, String> merchant(String account) {
    return find("account", account);
  }

  private Map<String, String> find(String key, Object value) {
    for (Map<String, String> merchant : merchants) {
      if (merchant.get(key).equals(value)) {
        return merchant;
      }
    }
    return null;
  }

  private Map<String, String> addMerchant(String account, String password) {
    Map<String, String> merchant = new HashMap<>();
    String id = String.valueOf(merchants.size() + 1);
    for (String[] field : new String[][]{{"m_id", id}, {"account", account}, {"nickname", account}, {"head", ""}, {"sex", "0"}, {"decribe", ""}, {"recovery", ""}}) {
      merchant.put(field[0], field[1]);
    }
    merchants.add(merchant);
    passwords.put(id, password);
    return merchant;
  }

  @Override
  public synchronized void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(1);
    byte[] body = path.equals("ApiBase/appVersion")
        ? ("<html><body><h3>回收商家</h3><p>当前版本 " + release.get("version_name") + "</p></body></html>").getBytes(StandardCharsets.UTF_8)
        : "GET".equals(exchange.getRequestMethod()) ? files.get(path)
        : new Gson().toJson(answer(path, parse(exchange))).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", path.startsWith("ApiBase") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
    exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
    if (body != null) {
      exchange.getResponseBody().write(body);
    }
    exchange.close();
  }

  private static boolean empty(String value) {
    return value == null || value.trim().isEmpty();
  }

  private static Map<String, Object> reply(String message, Object data, int code) {
    Map<String, Object> reply = new HashMap<>();
    reply.put("code", code);
    reply.put("message", message);
    reply.put("data", data);
    return reply;
  }

  private static Map<String, Object> ok(String message, Object data) {
    return reply(message, data, 200);
  }

  private static Map<String, Object> no(String message) {
    return reply(message, null, 400);
  }

  private Map<String, Object> answer(String path, Map<String, String> p) {
    String account = p.get("account");
    String codeKey = p.get("unique_code") + ":" + account;
    switch (path) {
      case "Login/login": {
        Map<String, String> merchant = find("account", account);
        if (merchant == null) return no("账号不存在");
        if (!passwords.get(merchant.get("m_id")).equals(p.get("password"))) return no("密码错误");
        return ok("登录成功", merchant);
      }
      case "Login/register":
        if (empty(account) || empty(p.get("password"))) return no("手机号和密码不能为空");
        if (find("account", account) != null) return no("该手机号已注册");
        if (!verified.remove("register:" + account)) return no("请先验证手机号");
        addMerchant(account, p.get("password"));
        return ok("注册成功", null);
      case "Verify/getVerify": {
        if (empty(account)) return no("请输入手机号");
        if ("register".equals(p.get("unique_code")) && find("account", account) != null) return no("该手机号已注册");
        String code = String.valueOf(100000 + new Random().nextInt(900000));
        codes.put(codeKey, code);
        System.out.println("[backend] code " + code + " sent to " + codeKey);
        return ok("验证码已发送", null);
      }
      case "Verify/checkVerify":
        if (empty(p.get("verify")) || !p.get("verify").equals(codes.get(codeKey))) return no("验证码错误");
        verified.add(codeKey);
        return ok("验证成功", null);
      case "System/checkVersion":
        return ok("获取成功", release);
    }
    Map<String, String> merchant = find("m_id", p.get("m_id"));
    if (merchant == null) return no("用户不存在");
    switch (path) {
      case "Center/getInfo":
        return ok("获取成功", merchant);
      case "Center/modifyInfo": {
        String f = p.get("field");
        String field = "1".equals(f) ? "nickname" : "3".equals(f) ? "sex" : "4".equals(f) ? "decribe" : null;
        if (field == null || empty(p.get("value"))) return no("内容不能为空");
        merchant.put(field, p.get("value"));
        return ok("修改成功", null);
      }
      case "Center/modifyHead": {
        if (empty(p.get("head"))) return no("请上传头像");
        String name = "uploads/head_" + merchant.get("m_id") + "_" + files.size() + ".jpg";
        files.put(name, p.get("head").getBytes(StandardCharsets.ISO_8859_1));
        merchant.put("head", baseUrl() + name);
        return ok("头像修改成功", merchant);
      }
      case "Center/modifyPwd":
        if (!passwords.get(merchant.get("m_id")).equals(p.get("old_password"))) return no("原密码错误");
        if (empty(p.get("password"))) return no("新密码不能为空");
        passwords.put(merchant.get("m_id"), p.get("password"));
        return ok("密码修改成功", null);
      case "Center/modifyAccount":
        if (empty(account) || find("account", account) != null) return no("该手机号不可用");
        if (empty(p.get("verify")) || !p.get("verify").equals(codes.get("modify_account:" + account))) return no("验证码错误");
        merchant.put("account", account);
        return ok("手机号修改成功", null);
      case "Center/recoveryType": {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < CATEGORIES.length; i++) {
          Map<String, Object> item = new HashMap<>();
          item.put("recovery_id", String.valueOf(i + 1));
          item.put("type_name", CATEGORIES[i]);
          item.put("status", Arrays.asList(merchant.get("recovery").split(",")).contains(String.valueOf(i + 1)) ? 1 : 0);
          list.add(item);
        }
        return ok("获取成功", Collections.singletonMap("list", list));
      }
      case "Center/updRecovery":
        if (!"2".equals(p.get("field")) || !String.valueOf(p.get("value")).matches("[1-5](,[1-5])*")) return no("请选择类别");
        merchant.put("recovery", p.get("value"));
        return ok("保存成功", null);
      case "Center/updAddress":
        for (String key : new String[]{"city_name", "area_name", "longitude", "latitude", "address_location"}) {
          if (empty(p.get(key))) return no("地址不完整");
          merchant.put(key, p.get(key));
        }
        return ok("地址修改成功", null);
      case "System/feedback":
        if (empty(p.get("content")) || empty(p.get("contact"))) return no("请填写反馈内容和联系方式");
        feedback.add(p);
        return ok("感谢您的反馈", null);
    }
    return no("接口不存在");
  }

  /** Form fields; a multipart file part's bytes as ISO-8859-1 text. */
  private static Map<String, String> parse(HttpExchange exchange) throws IOException {
    Map<String, String> params = new HashMap<>();
    byte[] body = Okio.buffer(Okio.source(exchange.getRequestBody())).readByteArray();
    String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
    if (!contentType.startsWith("multipart/")) {
      for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
        String[] kv = pair.split("=", 2);
        if (kv.length == 2) {
          params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
      }
      return params;
    }
    // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body
    String text = new String(body, StandardCharsets.ISO_8859_1);
    String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
    for (int start = text.indexOf(boundary), next; (next = text.indexOf(boundary, start + 1)) > 0; start = next) {
      int headersEnd = text.indexOf("\r\n\r\n", start);
      String headers = text.substring(start, headersEnd);
      String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
      params.put(name, new String(body, headersEnd + 4, next - 2 - headersEnd - 4, headers.contains("filename=") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8));
    }
    return params;
  }
}
