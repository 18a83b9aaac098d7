/*
 * Requests position fixes from the AMap location client and copies each successful fix into the
 * shared Router instance. StartLocation must run before any fix arrives, since it creates the
 * client and option and registers this object as listener. StopLocation does nothing if
 * StartLocation never ran.
 */
package com.lanredor.router.AMap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.d;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.common.util.Logger;

public class LocalSDK implements AMapLocationListener {
	//声明mlocationClient object
	public AMapLocationClient mlocationClient = null;
	//声明mLocationOption object
	public AMapLocationClientOption mLocationOption = null;
	 /**
	  * The context given to the constructor; StartLocation passes it to the AMapLocationClient.
	  */
	 private Context context = null;



	public LocalSDK(Context context) {
		super();
		this.context = context;
	}


	/**
	 * Each call builds a new client and option and assigns them to the two public fields.
	 */
	public  void StartLocation()
	{
		//初始化LocaLclient

		mlocationClient = new AMapLocationClient(context);
		mLocationOption = new AMapLocationClientOption();
		mlocationClient.setLocationListener(this);
		//Hight_Accuracy高精度模式
		mLocationOption.setLocationMode(d.Hight_Accuracy);
		//定位间隔
		long  interval = 2 * 60 * 60 * 1000; //ms
		// The interval is 2 × 60 × 60 × 1000 = 7,200,000 ms, which is two hours.
		mLocationOption.a(interval);
		//设置定位参数
		mlocationClient.setLocationOption(mLocationOption);
		//启动定位
		mlocationClient.a();
		

	}
	public void StopLocation()
	{
		//已启动时停止定位
		if(mlocationClient!=null&&mlocationClient.c())
		{
			mlocationClient.b();
		}

	}




	/**
	 * 定位回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A null location is ignored. When c() returns 0 the fix is stored; any other value is
		// only logged, together with c() and d().
		if (amapLocation != null) {
			if (amapLocation.c() == 0) {
				//可在其中解析amapLocation获取相应内容。
				amapLocation.a();

				          double  latitude = amapLocation.getLatitude();//获取纬度
				         double   longitude = amapLocation.getLongitude();//获取经度
				// getInstance creates the Router if none exists, so a fix is kept even before any
				// other router data is loaded; setRouter then stores that same object back.
				Router router = Router.getInstance();
				router.setLatitude(latitude);
				router.setLongitude(longitude);
				Router.setRouter(router);

				Logger.log(0x01,"定位成功" + amapLocation.getLatitude() + "--" + amapLocation.getLongitude());

			} else {
				//ErrCode是错误码，errInfo是错误信息
				Logger.log(0x00,"AmapError," + "location Error, ErrCode:"
						+ amapLocation.c() + ", errInfo:"
						+ amapLocation.d());

			}
		}
	}








}
