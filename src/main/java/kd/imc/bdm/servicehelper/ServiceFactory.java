/*
 * Maps fixed service names to implementation class names. It resolves either a name or a class's
 * simple name to a shared instance through TypesContainer, and throws a RuntimeException with a
 * localized message when no mapping exists.
 */
package kd.imc.bdm.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.TypesContainer;
import kd.bos.dataentity.resource.ResManager;

/**
 * 业务接口工厂类<br>
 * 
 */
public class ServiceFactory {

	/**
	 * Filled once by the static block. Keys are simple class names, so lookups ignore packages.
	 */
	private static Map<String, String> serviceMap = new HashMap<String, String>();

	/**
	 * 服务名与实现类全名的对应关系
	 */
	static {
		serviceMap.put("AllEInvoiceInputHelper", "kd.imc.bdm.input.AllEInvoiceInputHelper");
		serviceMap.put("DeductApiService", "kd.imc.bdm.lqpt.service.deduct.DeductApiService");
		serviceMap.put("InvoiceCollectionService", "kd.imc.bdm.lqpt.service.collect.InvoiceCollectionService");
		serviceMap.put("CheckApiService", "kd.imc.bdm.lqpt.service.check.CheckApiService");
		serviceMap.put("GoodsIssueInfoQueryService", "kd.imc.bdm.common.service.GoodsIssueInfoQueryService");
		serviceMap.put("AllEleAccountSyncServiceImpl", "kd.imc.bdm.common.service.AllEleAccountSyncServiceImpl");
		serviceMap.put("BdmMailBaseDataUpgradeImpl", "kd.imc.bdm.mservice.upgrade.BdmMailBaseDataUpgradeImpl");
	}

	/**
	 * 比serviceMap.get(key)安全；若为null，则抛出异常
	 * <p>
	 * 按类的简单名称查找对应实现；若对应实现不存在，则抛出异常
	 * 
	 * @param clazz 接口类
	 * @return 对应实现的单例
	 */
	public static <T> T getService(Class<T> clazz) {
		// Only the simple name is used, so any class named DeductApiService resolves to the
		// registered implementation. The cast is unchecked.
		return (T) getService(clazz.getSimpleName());
	}

	/**
	 * 比serviceMap.get(key)安全；若为null，则抛出异常
	 * 
	 * @param interfaceName 服务名
	 * @return 对应实现的单例
	 */
	public static Object getService(String interfaceName) {
		String className = serviceMap.get(interfaceName);
		// Unknown names fail here, before TypesContainer is consulted.
		if (null == className) {
			throw new RuntimeException(
					String.format(ResManager.loadKDString("%s对应的服务实现未找到", "ServiceFactory_1", "imc-bdm-mservice", new Object[] {}), interfaceName));
		}
		return TypesContainer.getOrRegisterSingletonInstance(className);
	}

}
