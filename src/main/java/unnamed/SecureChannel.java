/*
 * Client side of an encrypted message exchange: it picks a transport, agrees a session key, then
 * frames, hashes, encrypts and posts each message, and undoes those steps on the reply. The
 * constructor copies the config's algorithm choices into static fields of ErrorHolder, which
 * handshake, send and receive then read. Every channel in the process therefore shares those
 * settings, and the last one constructed wins. handshake must run first, because it creates the
 * transport and crypto factory in ErrorHolder and fills the static sessionKey that send and
 * receive need. Each send is followed by receive, which reads the reply to that request.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class SecureChannel {
	
	public SecureChannel()
	{
		
	}
	
	String url;
	Protocol protocol;
	/**
	 * context is passed with packageName to the HTTPS transport so it can locate the keystore raw
	 * resources. The constructors here set neither field.
	 */
	Context context;
	
	String packageName;
    CryptoProvider provider;
	DataFormat format;
	
	SessionConfig config;
	
	/**
	 * A null config throws NullPointerException right away, because it is dereferenced at once.
	 */
	public SecureChannel(SessionConfig config) throws IOException
	{
		
		
		this.config = config;

		url = this.config.getUrl();
		protocol = this.config.getProtocol();
		provider  = this.config.getProvider();
		ErrorHolder.hashAlgorithm = this.config.getHashAlgorithm();
		ErrorHolder.cipherAlgorithm = this.config.getCipherAlgorithm();
		format = this.config.getDataFormat();
		ErrorHolder.integrityMode = this.config.getIntegrityMode();
		ErrorHolder.keyExchange = this.config.getKeyExchange();
		ErrorHolder.dataFormat = this.config.getDataFormat();
	
	}
	
	/**
	 * Returns 0 when a transport exists and a session key was obtained, and -1 otherwise.
	 * Diffie-Hellman derives the key through generateSessionKey, and RSA takes it from the
	 * factory's generateKey. A null keyExchange returns initTransport's status without setting any
	 * key.
	 */
	public int handshake() {
		// handle http, https
		int status = this.initTransport();
		
		
		// generate session key (des, 3des, aes)
		if(status == -1) 
		    status = -1;
		
		else if(ErrorHolder.keyExchange == KeyExchange.DIFFIE_HELLMAN) 
		{
			status = this.generateSessionKey();
			
			if(status == -1)
			    status = -1;
			
			
		}
		else if(ErrorHolder.keyExchange ==KeyExchange.RSA)
		{
			System.out.println("inside the else part rsaaaa");
			
			sessionKey = ErrorHolder.factory.getUserDao().generateKey();
			if(sessionKey!=null)
				status = 0;
			else
				status = -1;

		}
		
		return status;
	}
    /**
     * Static, so one key serves every channel in the process. send returns -1 while it is null,
     * and DES uses only its first 8 bytes.
     */
    public static byte[] sessionKey = null;

	/**
	 * Returns 0 for HTTP or HTTPS and -1 for any other protocol, such as WEBSOCKET; for HTTP, the
	 * -1 set in the first else is overwritten to 0 by the second block. The crypto factory in
	 * ErrorHolder is replaced only when the provider is BouncyCastle.
	 */
	private int initTransport() {
		int status = -1;
		if(protocol == Protocol.HTTPS)
		{
			ErrorHolder.transport = new HttpTransport(this.url, this.config,this.context,this.packageName);
			
				if(ErrorHolder.transport!=null)
				{
					if(provider == CryptoProvider.BouncyCastle)
					{
						ErrorHolder.factory = new CryptoFactoryImpl();
				
					}
					status = 0;
				}
				else
					status = -1;
		}
		else
			 status = -1;
		
		if(protocol == Protocol.HTTP)
		{
			ErrorHolder.transport = new HttpTransport(this.url, this.config);
			
				if(ErrorHolder.transport!=null)
				{
					if(provider == CryptoProvider.BouncyCastle)
					{
						ErrorHolder.factory = new CryptoFactoryImpl();
				
					}
					status = 0;
				}
				else
					status = -1;
		}
		
		return status;
	}
	/**
	 * Checks the configured key size against the cipher, then asks the factory's settings object
	 * to derive the secret. A rejected size prints a trace, sets errorMessage and returns -1. DES
	 * accepts only SIXTY_FOUR, TRIPLE_DES only ONE_NINETY_TWO, and AES (and a null cipher)
	 * ONE_NINETY_TWO or TWO_FIFTY_SIX. A null key size passes every check. A null result from
	 * deriveSecret gives -1.
	 */
	private int generateSessionKey() {
		
		int status = -1;
		if(ErrorHolder.cipherAlgorithm == CipherAlgorithm.DES)
		{
			if(this.config.getKeySize() == KeySize.ONE_TWENTY_EIGHT||this.config.getKeySize() == KeySize.ONE_NINETY_TWO ||this.config.getKeySize() == KeySize.TWO_FIFTY_SIX)
		    {
				try {
				    throw new Exception("Key Size should be 64 Bit For Des Algorithm");
			    }
			    catch(Exception ex)
			    {
				    ex.printStackTrace();
				    ErrorHolder.errorMessage = "Key Size should be 64 Bit For Des Algorithm";
				    status = -1;
				    return status;
			    }
		    }
			else
			{
				
				// For DES, an accepted SIXTY_FOUR size is replaced in the config by TWO_FIFTY_SIX,
				// and the config keeps that value afterwards. The secret is requested with that
				// size, and send and receive later copy out only its first 8 bytes.
				this.config.setKeySize(KeySize.TWO_FIFTY_SIX);
				
				sessionKey = ErrorHolder.factory.getSettingDao().deriveSecret(this.config.getKeySize());
                if(sessionKey == null)
                	return status;
			}
		    
		}
		else if(ErrorHolder.cipherAlgorithm == CipherAlgorithm.TRIPLE_DES)
		{
			if(this.config.getKeySize()==KeySize.SIXTY_FOUR||this.config.getKeySize() == KeySize.ONE_TWENTY_EIGHT ||this.config.getKeySize()==KeySize.TWO_FIFTY_SIX)
		    {
				try {
				    throw new Exception("Key Size should be 192 Bit For Tripple_Des Algorithm");
			    }
			    catch(Exception ex)
			    {
				    ex.printStackTrace();
				    ErrorHolder.errorMessage = "Key Size should be 192 Bit For Tripple_Des Algorithm";
				    status = -1;
				    return status;
			    }
		    }
			else
			{
				sessionKey = ErrorHolder.factory.getSettingDao().deriveSecret(this.config.getKeySize());
                if(sessionKey == null)
                	return status;
			}
		}
		else
		{
			if(this.config.getKeySize() == KeySize.SIXTY_FOUR||this.config.getKeySize() == KeySize.ONE_TWENTY_EIGHT)
		    {
				try {
				    throw new Exception("Key Size should be 192,256 Bit For AES Algorithm");
			    }
			    catch(Exception ex)
			    {
				    ex.printStackTrace();
				    ErrorHolder.errorMessage = "Key Size should be 192,256 Bit For AES Algorithm";
				    status = -1;
				    return status;
			    }
		    }
			else
			{
				sessionKey = ErrorHolder.factory.getSettingDao().deriveSecret(this.config.getKeySize());
                if(sessionKey == null)
                	return status;
			}
		}
	
		return 0;
	}

	/**
	 * Returns 0 after the transport accepts the bytes, and -1 otherwise. Serializes the data by
	 * format: RAW as a Java object, JSON as a JSONObject and XML as a String, where a wrong type
	 * throws ClassCastException. It then appends a digest when a hash is set and encrypts with the
	 * session key. Finally it posts either the ciphertext or, when integrityMode is DISABLED, the
	 * unencrypted bytes.
	 */
	public int send(Object data) throws IOException {
		int status = -1;
		byte[] originalByte = null, hashedByte = null, encryptedByte = null, plainByte = null;
	    if(sessionKey == null)
	    {
	    	System.out.println("Inside if session byte null");
	    	return status;
	    }
	       	
	    else
	    {
	    	
	    	
	    	
	  /********************************************** Raw,Json And XML **************************************************/
	    	
	    	if(format ==DataFormat.RAW)
			{		
	    		if(data == null)
	    		{
	    			status = -1;
	    			ErrorHolder.errorMessage = "Data is null";
	    			return status;
	    		}
	    		
				JavaObjectSerializer javaObjectSerializer = new JavaObjectSerializer();
				originalByte = javaObjectSerializer.toBytes(data);
				
				if(originalByte == null)
				{
					return -1;
				}
				javaObjectSerializer = null;
				
				System.gc();
				
				
			}
			
	    	else if(format ==DataFormat.JSON)
	    	{
	    		
	    		if(data == null)
	    		{
	    			status = -1;
	    			ErrorHolder.errorMessage = "Data is null";
	    			return status;
	    		}
	    		
	    		JsonTextSerializer jsonSerializer = new JsonTextSerializer();
	    		originalByte = jsonSerializer.jsonToBytes((JSONObject)data);
	    		
	    		if(originalByte == null)
				{
				    return -1;
				}
	    		
	    		jsonSerializer = null;
	    		
	    		System.gc();
	    		
	    		
	    	}
			
	    else if(format ==DataFormat.XML)/// XML
			{		
	
	    		if(data == null)
	    		{
	    			status = -1;
	    			ErrorHolder.errorMessage = "Data is null";
	    			return status;
	    		}
	    		
	    		EncodedStringSerializer encodedStringSerializer = new EncodedStringSerializer();
	    		originalByte = encodedStringSerializer.stringToBytes((String)data);
	    		
	    		if(originalByte == null)
				{
				   return -1;
				}
	    		
	    		encodedStringSerializer = null;
	    		System.gc();
	    		
			}
	   
		/**********************************************Hashing ************************************************************/	
		if(ErrorHolder.hashAlgorithm != null)
		{
			// receive splits off the digest appended here by its length: 20 bytes for SHA1, 32 for
			// SHA256 and 16 for MD5.
			if(ErrorHolder.hashAlgorithm == HashAlgorithm.SHA1)
			{    
				DigestUtilAlt digestAlgorithm = new DigestUtilAlt();
				hashedByte =  digestAlgorithm.digest(originalByte);
				if(hashedByte == null)
					return -1;
				
			}
			else if(ErrorHolder.hashAlgorithm == HashAlgorithm.SHA256)
			{
				DigestUtilSecond digestAlgorithm1 = new DigestUtilSecond();
				hashedByte =  digestAlgorithm1.digest(originalByte);
				if(hashedByte == null)
					return -1;
				
			}
			else if(ErrorHolder.hashAlgorithm == HashAlgorithm.MD5)
			{
				
				DigestUtil digestAlgorithm2 = new DigestUtil(); 
				hashedByte =  digestAlgorithm2.digest(originalByte);
				if(hashedByte == null)
					return -1;
			}

	    	// The frame is the payload followed by the digest; a 100-byte payload with SHA256
	    	// becomes 132 bytes. plainByte keeps this framed array for the DISABLED path.
	    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(originalByte);
			baos.write(hashedByte);
			originalByte = baos.toByteArray();
			plainByte = originalByte;
			baos.close();
			
		    hashedByte = null;
		    
		    System.gc();
	
			
			 if(ErrorHolder.cipherAlgorithm == CipherAlgorithm.TRIPLE_DES)
			    {
				    // TRIPLE_DES and AES receive the whole session key.
				    encryptedByte =  ErrorHolder.factory.getOrderDao().encrypt(originalByte,sessionKey);;
				    originalByte = null;
				    System.gc();
			    }
			    if(ErrorHolder.cipherAlgorithm == CipherAlgorithm.AES)
			    {
				   encryptedByte =  ErrorHolder.factory.getCategoryDao().encrypt(originalByte,sessionKey);
				   originalByte = null;
				   System.gc();
			    }
			    if(ErrorHolder.cipherAlgorithm == CipherAlgorithm.DES)
			    {
			    	// DES takes the first 8 bytes of the session key; a key shorter than 8 bytes
			    	// makes arraycopy throw.
			    	byte[] keyArr = new byte[8]; 
			        System.arraycopy(sessionKey, 0, keyArr, 0, 8);
				    SecondaryCipher desEncryptor = ErrorHolder.factory.getItemDao();
				    encryptedByte = desEncryptor.encrypt(originalByte,keyArr);
				    System.gc();
			    }
		}
		else
		{
			// Captured before the cipher branches set originalByte to null, so the plain bytes are
			// still available afterwards.
			byte[] unencryptedByte = originalByte;
			 if(ErrorHolder.cipherAlgorithm == CipherAlgorithm.TRIPLE_DES)
			    {
				    encryptedByte =  ErrorHolder.factory.getOrderDao().encrypt(originalByte,sessionKey);;
				    originalByte = null;
				    System.gc();
			    }
			    if(ErrorHolder.cipherAlgorithm == CipherAlgorithm.AES)
			    {
				   encryptedByte =  ErrorHolder.factory.getCategoryDao().encrypt(originalByte,sessionKey);
				   originalByte = null;
				   System.gc();
			    }
			    if(ErrorHolder.cipherAlgorithm == CipherAlgorithm.DES)
			    {
			    	byte[] keyArr = new byte[8]; 
			        System.arraycopy(sessionKey, 0, keyArr, 0, 8);
				    SecondaryCipher desEncryptor = ErrorHolder.factory.getItemDao();
				    encryptedByte = desEncryptor.encrypt(originalByte,keyArr);
				    System.gc();
			    }
			    else
			    {
			    	// unencrypted payload, only kept when no hash is set and DES is not used
			    	plainByte = unencryptedByte;
			    }
		}
    			
		// With DISABLED, the framed or plain bytes go out unencrypted; any other value, null
		// included, sends the ciphertext. For example, no hash with DES and DISABLED leaves
		// plainByte null, so -1 is returned without sending anything.
		if(ErrorHolder.integrityMode == IntegrityMode.DISABLED)
		{
			if(plainByte == null)
				return -1;
			status = ErrorHolder.transport.process(plainByte);
			plainByte = null;
			System.gc();
			
			if(status == -1)
			    return -1;
			
		}
		else
		{
			if(encryptedByte == null)
				return -1;
			status = ErrorHolder.transport.process(encryptedByte);
			encryptedByte = null;
			System.gc();
			
			if(status == -1)
			    return -1;

		}
		
	    }
		return 0;}
	/**
	 * Reads the reply to the last send and undoes its steps: it decrypts unless both hash and
	 * integrity are off, splits off and checks the trailing digest, then deserializes by format.
	 * Returns null when nothing arrives, the protocol is neither HTTP nor HTTPS, decryption gives
	 * null, the data is shorter than a digest or the digest does not match. Throws
	 * SessionException only in the NOSESSION case.
	 */
	public Object receive() throws SessionException {
	Object byteToObject = null;
	byte[] receivedArray = null,decrypt = null, authData = null, receivedHash = null;
		
		if(protocol == Protocol.HTTP || protocol == Protocol.HTTPS)
			 receivedArray = ErrorHolder.transport.data();  
		
		if(receivedArray == null)
		{
			System.out.println("Client Not  Received Data from Server");
		
	    	// The == compares references. It matches because data() assigns the same literal and
	    	// Java interns string literals, so a string built at run time would not match.
	    	if(ErrorHolder.errorMessage == "NOSESSION")
	    	{
	    		System.out.println("No session in server");
	    		throw new SessionException("Server side session does not exists");
	    		
	    	}
		}
		else
		{
			// With no hash and integrity DISABLED, send posted the payload unencrypted, so the
			// bytes are used as received.
			boolean plainMode = ErrorHolder.hashAlgorithm == null && ErrorHolder.integrityMode == IntegrityMode.DISABLED;
			if(!plainMode && ErrorHolder.cipherAlgorithm == CipherAlgorithm.TRIPLE_DES)
			{
				decrypt = ErrorHolder.factory.getOrderDao().decrypt(receivedArray,sessionKey);
			    if(decrypt == null)
			    	return byteToObject;
			    else
			    {
			    	receivedArray = null;
			    	System.gc();
			    }
		
		    }
		    if(!plainMode && ErrorHolder.cipherAlgorithm == CipherAlgorithm.AES)
		    {
		       decrypt = ErrorHolder.factory.getCategoryDao().decrypt(receivedArray,sessionKey);
		       if(decrypt == null)
				    	return byteToObject;
				else
				    {
				    	receivedArray = null;
				    	System.gc();
				    }
		    }
		    if(!plainMode && ErrorHolder.cipherAlgorithm == CipherAlgorithm.DES)
		    {
		    	
		    	// Same 8-byte key prefix as send.
		    	byte[] keyArr = new byte[8]; 
		        System.arraycopy(sessionKey, 0, keyArr, 0, 8);
	    	    SecondaryCipher desEncryptor = ErrorHolder.factory.getItemDao();
				decrypt = desEncryptor.decrypt(receivedArray,keyArr);
				if(decrypt == null)
			    	return byteToObject;
			    else
			    {
			    	receivedArray = null;
			    	System.gc();
			    }
		    }
		    
		  /********************************************** Hashing *************************************************************/
		    if(ErrorHolder.hashAlgorithm != null)
			{
		        boolean isITure = false;
		    	if(ErrorHolder.hashAlgorithm == HashAlgorithm.SHA1)
				{    
					// The SHA1 digest is the last 20 bytes, so a 70-byte message splits into 50
					// bytes of data and 20 of digest. Fewer than 20 bytes returns null.
					if(decrypt == null || decrypt.length < 20)
						return byteToObject;
					int originalLength = decrypt.length - 20;
					authData = new byte[originalLength];
					System.arraycopy(decrypt, 0, authData,0, originalLength);
		    		
					receivedHash = new byte[20];
		    	    System.arraycopy(decrypt, originalLength, receivedHash,0,20);
		    	    decrypt = null;
		    	    System.gc();
		    	    
		    	    DigestUtilAlt digestAlgorithm = new DigestUtilAlt();
                    isITure = digestAlgorithm.verify(authData, receivedHash);
			
			
				}
				else if(ErrorHolder.hashAlgorithm == HashAlgorithm.SHA256)
				{
					// Same split with a 32-byte digest.
					if(decrypt == null || decrypt.length < 32)
						return byteToObject;
					int originalLength = decrypt.length - 32;
					authData = new byte[originalLength];
					System.arraycopy(decrypt, 0,authData,0, originalLength);
		    		
					receivedHash = new byte[32];
		    	    System.arraycopy(decrypt, originalLength, receivedHash,0, 32);
		    	    decrypt = null;
		    	    System.gc();
		    	    
		    	    DigestUtilSecond digestAlgorithm1 = new DigestUtilSecond();
                    isITure = digestAlgorithm1.verify(authData, receivedHash);
			
				}
				else if(ErrorHolder.hashAlgorithm == HashAlgorithm.MD5)
				{
					// Same split with a 16-byte digest.
					if(decrypt == null || decrypt.length < 16)
						return byteToObject;
					int originalLength = decrypt.length - 16;
					authData = new byte[originalLength];
					System.arraycopy(decrypt, 0, authData,0, originalLength);
		    		
					receivedHash = new byte[16];
		    	    System.arraycopy(decrypt,originalLength, receivedHash,0, 16);
		    	    decrypt = null;
		    	    System.gc();
				    
		    	    DigestUtil digestAlgorithm2 = new DigestUtil(); 
                    isITure = digestAlgorithm2.verify(authData, receivedHash);
			
				}
		    	// Only data whose digest matches is deserialized. RAW, or any format other than
		    	// JSON and XML, goes through Java object deserialization.
		    	if(isITure)
		    	{
		    		System.out.println("***** AUTHENTICATED DATA *****");
					
		    	
		    	  if(format == DataFormat.JSON)
		    	  {
		    		JsonTextSerializer jsonSerializer = new JsonTextSerializer();
		    		byteToObject = jsonSerializer.bytesToJson(authData);
		    		jsonSerializer = null;
		    		authData = null;
		    		System.gc();
		    	  }
		    	  else if(format == DataFormat.XML)
		    	  {
		    	    EncodedStringSerializer encodedStringSerializer = new EncodedStringSerializer();
		    	    byteToObject = encodedStringSerializer.bytesToString(authData);
		    	    encodedStringSerializer = null;
		    	    authData = null;
		    	    System.gc();
		    	  }
		    	  else
		    	  {
		    	    JavaObjectSerializer serialObject = new JavaObjectSerializer();
		            byteToObject = 	serialObject.fromBytes(authData); 
		            serialObject = null;
		            authData = null;
		            System.gc();
		    	  }
			    	

		    	}
		    	else
		    	{
		    		// On a digest mismatch, all buffers are dropped and null is returned.
		    		decrypt = null;
                    authData = null;
                    receivedHash = null;
                    receivedArray = null;
                	System.gc();
		    	}
		    	
			}
		    else
		    {
		    	// With no hash, DISABLED means plainMode skipped decryption, so the received bytes
		    	// are deserialized directly; otherwise the decrypted bytes are used.
		    	if(ErrorHolder.integrityMode == IntegrityMode.DISABLED)
		    	{
		    		if(format == DataFormat.JSON)
			    	  {
			    		JsonTextSerializer jsonSerializer = new JsonTextSerializer();
			    		byteToObject = jsonSerializer.bytesToJson(receivedArray);
			    		jsonSerializer = null;
			    		receivedArray = null;
			    		System.gc();
			    	  }
			    	  else if(format == DataFormat.XML)
			    	  {
			    	    EncodedStringSerializer encodedStringSerializer = new EncodedStringSerializer();
			    	    byteToObject = encodedStringSerializer.bytesToString(receivedArray);
			    	    encodedStringSerializer = null;
			    	    receivedArray = null;
			    	    System.gc();
			    	  }
			    	  else
			    	  {
			    	    JavaObjectSerializer serialObject = new JavaObjectSerializer();
			            byteToObject = 	serialObject.fromBytes(receivedArray); 
			            serialObject = null;
			            receivedArray = null;
			            System.gc();
			    	  }
		    	}
		    	else
		    	{
		    		if(format == DataFormat.JSON)
			    	  {
			    		JsonTextSerializer jsonSerializer = new JsonTextSerializer();
			    		byteToObject = jsonSerializer.bytesToJson(decrypt);
			    		jsonSerializer = null;
			    		decrypt = null;
			    		System.gc();
			    	  }
			    	  else if(format == DataFormat.XML)
			    	  {
			    	    EncodedStringSerializer encodedStringSerializer = new EncodedStringSerializer();
			    	    byteToObject = encodedStringSerializer.bytesToString(decrypt);
			    	    encodedStringSerializer = null;
			    	    decrypt = null;
			    	    System.gc();
			    	  }
			    	  else
			    	  {
			    	    JavaObjectSerializer serialObject = new JavaObjectSerializer();
			            byteToObject = 	serialObject.fromBytes(decrypt); 
			            serialObject = null;
			            decrypt = null;
			            System.gc();
			    	  }
		    	}
		    }

		}
		
		return byteToObject;
}
}
