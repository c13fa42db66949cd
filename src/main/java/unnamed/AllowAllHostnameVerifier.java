package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class AllowAllHostnameVerifier implements HostnameVerifier
{
	
	/**
	 * Always return <code>true</code>.
	 */
	@Override
	public boolean verify(String s, SSLSession sslsession)
	{
		return true;
	}


}
