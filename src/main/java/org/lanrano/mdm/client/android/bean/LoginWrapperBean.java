package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

/**
 * Pairs the login credentials with the device details so both can be serialized as one object.
 */
public class LoginWrapperBean implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	LoginBean loginBean;
	DeviceParamsBean deviceParamsBean;

	public LoginWrapperBean(LoginBean loginBean, DeviceParamsBean deviceParamsBean) {
		super();
		this.loginBean = loginBean;
		this.deviceParamsBean = deviceParamsBean;
	}

}
