/*
 * Sends one request body per call over HTTP or HTTPS to the URL held in the session config, reads
 * the response body back and keeps the server's session cookie between calls. process or
 * processWithOptions opens a fresh connection, attaches the stored cookie and writes the bytes.
 * data must then be called on the same instance, because it reads from the connection that the
 * last send left in the field. For HTTPS, configureSsl first loads the BKS trust and key stores
 * from the app's raw resources and installs a TLS socket factory as the process-wide default.
 * Sends return 0 on success and -1 on failure.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import lombok.SneakyThrows;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 
 * HttpTransport
 * use cookie and session ID for session maintenance
 * 
 */
public class HttpTransport implements Codec2 {
	
	private URL targetUrl;
	/**
	 * Holds only the part of Set-Cookie before the first ';'. It is null until some response
	 * carries one.
	 */
	private String sessionCookie = null; // for maintaining session
	
	/**
	 * Shared between a send and the following data call, which reads the response from it.
	 */
	private URLConnection connection = null;
	
	private String endpoint = null;

	private SessionConfig config;
	private Protocol protocol;
	
	String keyStoreName;
	String trustStoreName;
	String trustStorePassword;
	String keyStorePassword;
	
	public Context context;
	
	String packageName;
	/**
	 * Used by SecureChannel for HTTP. It takes no keystore names, passwords, Context or package
	 * name, all of which the HTTPS setup reads.
	 */
	public HttpTransport(String endpoint, SessionConfig config)
	{
		if(config != null)
		{
			this.config = config;

		protocol = this.config.getProtocol();
		
		}
	
		this.endpoint = endpoint;
	}
	/**
	 * Used for HTTPS. Copies the keystore names and passwords from the config and keeps the
	 * Context and package name that configureSsl needs to look up raw resources.
	 */
	public HttpTransport(String endpoint, SessionConfig config,Context context,String packageName)
	{
		if(config != null)
		{
			this.config = config;

		protocol = this.config.getProtocol();
		
		keyStoreName = this.config.getKeyStoreName();
		trustStoreName = this.config.getTrustStoreName();
		trustStorePassword = this.config.getTrustStorePassword();
		keyStorePassword = this.config.getKeyStorePassword();
		
		}
	
		
		this.endpoint = endpoint;
		this.context = context;
		this.packageName = packageName;
		
	}
	
	/**
	 * Also stores the parsed URL in targetUrl. The cast holds for http and https URLs.
	 */
	private HttpURLConnection openConnection(String url) throws IOException {
		targetUrl = new URL(url); // MalformedException
		return (HttpURLConnection) targetUrl.openConnection();
	}
	
	
	/**
	 * configureSsl must run before the URL is opened, because a new HttpsURLConnection takes the
	 * default socket factory that is current when it is created. Returns null when SSL setup
	 * reported -1, and the callers turn that into a -1 status.
	 */
	private HttpsURLConnection openSecureConnection(String url) throws IOException
	{
		int status = -1;
	    HttpsURLConnection httpsUrl = null;
	    		
        status = this.configureSsl();
        
        if(status != -1)
        {
		    httpsUrl = (HttpsURLConnection) new URL(url).openConnection();
		    httpsUrl.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        }
	    return httpsUrl;
	}
    
	/**
	 * Returns 0 once the TLS context is built and installed. Returns -1 after printing the trace
	 * of any caught failure, while an IOException from loading or closing the streams propagates.
	 * The BouncyCastle provider is registered first because the BKS store type comes from it.
	 */
	private int configureSsl() throws IOException
	{
		Security.addProvider(new BouncyCastleProvider());
		KeyStore keyStore = null;
		KeyStore trustStore = null;
		int status = -1; 
		char[] trustPass = trustStorePassword.toCharArray();
		
		try
		{
	    trustStore = KeyStore.getInstance("BKS");
		keyStore = KeyStore.getInstance("BKS");
		}
		catch(KeyStoreException ex)
		{
			ex.printStackTrace();
			return status;
		}
        
        try
        {
        
        // getIdentifier returns 0 for an unknown name. openRawResource(0) then throws
        // Resources.NotFoundException, which is caught below and gives a -1 result.
        int trustStoreId = context.getResources().getIdentifier(trustStoreName,"raw",packageName);
        if (trustStoreId == 0) 
        	System.out.println("Resource Not Found-->Given Wrong Truststore Name or Raw Folder Not Created");
        
       int keyStoreId = context.getResources().getIdentifier(keyStoreName,"raw",packageName);
        if (keyStoreId == 0) 
        	System.out.println("Resource Not Found-->Given Wrong Truststore Name or Raw Folder Not Created");
        
       
    	InputStream inputRes =context.getResources().openRawResource(trustStoreId);
    	InputStream inputRes1 = null;
    	// The finally block closes both streams whether or not loading succeeds. The key-store
    	// stream is still null if opening it failed.
    	try
    	{
    	inputRes1 = context.getResources().openRawResource(keyStoreId);
        
        
		trustStore.load(inputRes, trustPass);
	    keyStore.load(inputRes1,keyStorePassword.toCharArray());
    	}
    	finally
    	{
    		inputRes.close();
    		if (inputRes1 != null)
    			inputRes1.close();
    	}
        }
      
        catch(NoSuchAlgorithmException ex)
        {
        	ex.printStackTrace();
        	return status;
        }
        catch(CertificateException ex)
        {
        	ex.printStackTrace();
        	return status;
        }
        catch(Resources.NotFoundException ex)
        {
        	ex.printStackTrace();
        	return status;
        }
        
        
        TrustManagerFactory tmf = null;
    	KeyManagerFactory kmf = null;
        
    	try
    	{
    	tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()); 
    	kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    	}
    	catch(NoSuchAlgorithmException ex)
        {
        	ex.printStackTrace();
        	return status;
        }
        try {
			// The key password unlocks the private keys inside the key store; it is the same
			// password used to load that store.
			tmf.init(trustStore);
			try {
				kmf.init(keyStore, this.keyStorePassword.toCharArray());
			} catch (UnrecoverableKeyException e) {
				e.printStackTrace();
				return status;
			}
	        catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return status;
			}
		}
        catch (KeyStoreException e) {
        	e.printStackTrace();
        	return status;
		}
        
		SSLContext sslContext = null;
		
		try
		{
		sslContext = SSLContext.getInstance("TLS"); 
		if(sslContext == null)
			return status;
		}
		catch(NoSuchAlgorithmException ex)
        {
        	ex.printStackTrace();
        	return status;
        }

			try {
				sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new java.security.SecureRandom()); 
				// This replaces the default factory for every HttpsURLConnection created later in
				// the process, not only for this transport's connections.
				HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory()); 
				status = 0;
					
			}
			catch (KeyManagementException e) {
				e.printStackTrace();
		
			}
			
			return status;
			
	}	
	
	
	/**
	 * Works like process but first copies each map entry into a request header, using the value's
	 * Integer text as the header value; a value that is not an Integer makes the cast throw. For
	 * example, an entry Version mapped to 2 adds the header Version: 2. The body is written only
	 * when both the bytes and the map are non-null; otherwise -1 is returned and nothing is sent.
	 */
	@Override
	public Integer processWithOptions(byte[] package_, Hashtable map) throws IOException
	{
	
		Integer status = -1;

	
		// The URL is re-read from the config on each call, so the endpoint given at construction
		// is replaced by it.
		this.endpoint = this.config.getUrl();
		
		if(protocol == Protocol.HTTP)
		{
			connection = openConnection(this.endpoint);
			if(connection == null)
		        return status;
		}		
		if(protocol == Protocol.HTTPS)
		{
		    try {
			    connection = openSecureConnection(this.endpoint);
			    if(connection == null)
			    	return status;
		    
		    }
		    catch(Resources.NotFoundException ex)
		    {
		    	ex.printStackTrace();
		    	return status;
		    }
		}
		
		
		if (connection != null && sessionCookie != null)
		{
			// set session cookie
			connection.setRequestProperty("Cookie", sessionCookie);
		}
		
		
		if(package_ != null && map != null)
		{
		    try
		    {
		    	for (Enumeration<String> e = map.keys() ; e.hasMoreElements() ;)
		    	{
		    		String s = e.nextElement();
		    	    String w = ((Integer) map.get(s)).toString();
		    	    connection.setRequestProperty(s,w);
	    	    
		        }	
		    	connection.setDoOutput(true);
			
				OutputStream os = connection.getOutputStream(); // IOException
				
				os.write(package_);
				
				os.flush();
				os.close();
				status = 0;
		    }
			catch(ArrayIndexOutOfBoundsException ex)
			{
				status = -1;
				System.out.println("Exception "+ex.toString());
				// String.split takes a regex, so each dot matches any character.
				// "java.lang.ArrayIndexOutOfBoundsException: 5" splits into an empty string and
				// "ArrayIndexOutOfBoundsException: 5", and index 1 is kept as the message.
				ErrorHolder.errorMessage = ex.toString().split("java.lang.")[1];
		
			}
		}
		
		
		
		
		return status;
	
	}
	
	@Override
	@SneakyThrows
	public Integer process(byte[] package_) {
	
		Integer status = -1;

	
		this.endpoint = this.config.getUrl();
		
		if(protocol == Protocol.HTTP)
		{
			connection = openConnection(this.endpoint);
			if(connection == null)
			{
				System.out.println("Inside send the connection object "+connection);
				return status;
			}
			
		}		
		if(protocol == Protocol.HTTPS)
		{
		    try {
			    connection = openSecureConnection(this.endpoint);
			    if(connection == null)
			    	return status;
		    
		    }
		    catch(Resources.NotFoundException ex)
		    {
		    	// A missing resource is only logged here. The method then goes on with whatever
		    	// the connection field holds at that point.
		    	ex.printStackTrace();
		    	
		    }
		}
		System.out.println("Before msession outside");
		if (connection != null && sessionCookie != null)
		{
			System.out.println("msession inside send method");
			// set session cookie
			connection.setRequestProperty("Cookie", sessionCookie);
		}
		
		
	    try
	    {
	    	if(connection!=null)
	    	{
	    	connection.setRequestProperty("Connection", "Keep-Alive");

	    	connection.setDoOutput(true);
		
			System.out.println("connection.getoutputstream called at "+new Date(System.currentTimeMillis()));
			OutputStream os = connection.getOutputStream(); // IOException
			
			System.out.println("connection.getoutputstream call  complete at "+new Date(System.currentTimeMillis()));
			os.write(package_);
			
			os.flush();
			os.close();
			package_ = null;
			System.gc();
			status = 0;
			
		    }
	    }
		catch(ArrayIndexOutOfBoundsException ex)
		{
			status = -1;
			System.out.println("Exception "+ex.toString());
			// Same message extraction as in processWithOptions.
			ErrorHolder.errorMessage = ex.toString().split("java.lang.")[1];
	
		}
		
		
		
		
		return status;
	
	
	}
	

	/**
	 * Must follow a send on this instance. Stores any new cookie for the next request, then checks
	 * the status. On any code other than 408 it collects the whole body through a 128-byte buffer
	 * until end of stream; for example, a 300-byte body may arrive as reads of 128, 128 and 44. On
	 * 408 it returns null with errorMessage set to NOSESSION, which SecureChannel.receive turns
	 * into a SessionException.
	 */
	@Override
	@SneakyThrows
	public byte[] data() {

	byte[] receivedArray = null;
		// The cookie is refreshed before the status check, so a 408 reply still updates it.
		sessionCookie = this.extractCookie();
				
				int statusCode = ((HttpURLConnection)connection).getResponseCode();

				// only a 408 response is treated as a missing session
				if (! (statusCode == HttpURLConnection.HTTP_OK
						|| statusCode != HttpURLConnection.HTTP_CLIENT_TIMEOUT ))
				    
				{
					
					ErrorHolder.errorMessage = "NOSESSION";
					
				}
					

				else
				{
			
					System.out.println("connection.getiputstream called at "+new Date(System.currentTimeMillis()));
					InputStream inReader = connection.getInputStream(); // IOException
					System.out.println("connection.getiputstream call  complete at "+new Date(System.currentTimeMillis()));

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
				
					byte[] rbuf = new byte[128];
				
					while(true)
					{
						int n = inReader.read(rbuf);
						
						if ( n == -1 )
						{
							break;
						}
						else
						{
							baos.write(rbuf,0,n);
					
						}
					}
					rbuf = null;
					System.gc();
				
					receivedArray = baos.toByteArray();
					baos.flush();
					baos.close();
					inReader.close();

					inReader = null;
					baos = null;
					System.gc();
				}
					return receivedArray;
		

	}
	
	
	
	/**
	 * Drops the attributes after the first ';', so "id=42; Path=/" becomes "id=42". With no
	 * connection or no such header, the previously stored cookie is returned unchanged.
	 */
	public String extractCookie(){
		
		String tmpSessionCookie = null;
		
		if(connection!=null)
			tmpSessionCookie = connection.getHeaderField("Set-cookie");
		
		if (tmpSessionCookie != null)
		{
			int end = tmpSessionCookie.indexOf(';');
			sessionCookie = end >= 0 ? tmpSessionCookie.substring( 0, end) : tmpSessionCookie;
		}
		
		return sessionCookie;

	}

}
