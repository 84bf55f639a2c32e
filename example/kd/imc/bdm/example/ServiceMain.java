/*
 * Runs one service of this module from the command line. The first argument names the service,
 * which ServiceFactory.getService looks up. An upgrade service runs afterExecuteSqlWithResult with
 * only the database key "taxc" set, and its result is printed as JSON. Any other service has the
 * method named by the second argument invoked reflectively, with a JSONObject built from the
 * remaining key=value arguments, and the return value is printed.
 */
package kd.imc.bdm.example;

import java.lang.reflect.InvocationTargetException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.service.upgrade.IUpgradeService;
import kd.imc.bdm.servicehelper.ServiceFactory;

/**
 * 像平台一样调用本模块：升级服务执行 afterExecuteSqlWithResult，
 * 其余服务以 key=value 组成的 JSONObject 反射调用给定方法
 * 用法：服务名 [方法名 key=value ...]
 */
public class ServiceMain {

    public static void main(String[] args) throws Throwable {
        Object service = ServiceFactory.getService(args[0]);
        Object result;
        if (service instanceof IUpgradeService) {
            result = JSON.toJSONString(((IUpgradeService) service).afterExecuteSqlWithResult(null, null, "taxc", null));
        } else {
            JSONObject param = new JSONObject();
            // Pairs start at index 2 because 0 is the service name and 1 the method name; for
            // example taxNo=T1 adds {"taxNo":"T1"}. The split limit of 2 keeps later '=' signs in
            // the value, so a=b=c gives key a and value b=c. An argument without '=' leaves a
            // one-element array, and reading pair[1] throws.
            for (int i = 2; i < args.length; i++) {
                String[] pair = args[i].split("=", 2);
                param.put(pair[0], pair[1]);
            }
            try {
                // getMethod finds only a public method whose single parameter is JSONObject; other
                // signatures are not found.
                result = service.getClass().getMethod(args[1], JSONObject.class).invoke(service, param);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause surfaces the service's own exception instead of the
                // reflection wrapper.
                throw e.getCause();
            }
        }
        System.out.println(result);
    }
}
