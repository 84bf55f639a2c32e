// 发票云及其背后税局数电登录的替身 stand-in（非真实服务）：只应答登录状态校验
package invoicecloud;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

public class InvoiceCloudServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            JSONObject request = JSON.parseObject(exchange.getRequestBody(), JSONObject.class);
            JSONObject answer = new JSONObject();
            if ("/allele/login/check".equals(request.getString("request_path"))) {
                JSONObject data = new JSONObject();
                data.put("account", request.getString("account"));
                data.put("loginStatus", "1");
                answer.put("errcode", "0000");
                answer.put("description", "已登录");
                answer.put("data", data);
            } else {
                answer.put("errcode", "1001");
                answer.put("description", "不支持的接口：" + request.getString("request_path"));
            }
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                JSON.writeJSONString(out, answer);
            }
        });
        server.start();
        return server;
    }
}
