/*
 * Each bind runs the subclass hook, then returns a binder that exposes this service instance, so a
 * bound client can call its methods directly.
 */
package cn.melvono.jycorp.ui.down;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 自己设计的一套用于绑定Service的基类,以后可以使用匿名类来拿到Service中的方法.
 */
public abstract class BaseService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		onBindService(intent);
		// A new binder is created on every call to onBind.
		return new ServiceBinder();
	}

	public abstract void onBindService(Intent intent);

	/**
	 * 继承Binder,返回自身的实例
	 */
	class ServiceBinder extends Binder {
		public BaseService getServiceInstance() {
			return BaseService.this;
		}
	}
}
