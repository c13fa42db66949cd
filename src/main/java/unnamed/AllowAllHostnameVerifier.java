/*
 * Answers each host name check by passing the host name and SSL session to the platform default
 * verifier, captured once at class load, and returning its verdict.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AllowAllHostnameVerifier implements HostnameVerifier
{
	private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
	
	/**
	 * Return the result of the platform default hostname verifier.
	 */
	@Override
	public boolean verify(String s, SSLSession sslsession)
	{
		return DEFAULT_VERIFIER.verify(s, sslsession);
	}


}
