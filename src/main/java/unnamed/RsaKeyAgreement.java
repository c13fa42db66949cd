package unnamed;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Hashtable;

public class RsaKeyAgreement implements KeyAgreement2 
{
	  Hashtable parameters = new Hashtable();

	@Override
	public byte[] generateKey()
	{
		byte[] sessionKey = null;

		try 
		{
			SecureRandom secureRandom = new SecureRandom();

			sessionKey = secureRandom.generateSeed(32);

			System.out.println("Inside  RSA key agreement random session key generated");

			Integer sentBytesCount = ErrorHolder.session.send("ACME".getBytes());

			if(sentBytesCount != -1)
			{
				byte[] data ;
				
				// wait for the remote side to send data.
				try
				{
					data = ErrorHolder.session.receive();
				}
				catch(SessionException e)
				{
					e.printStackTrace();
					data = null;
				}
				
				if ( data != null)
				{
					System.out.println("Inside else");
					
					//begin key agree
					byte[] remoteRsaPublicKey = ByteCodec.decode(data);	
					
					// Remote RSA Encryption
					RsaCore rsaCore = new RsaCore();
					AsymmetricCipher cipher = null;					
					cipher = new RsaEngine(rsaCore);					
					cipher.init(true,KeyParameterFactory.create(remoteRsaPublicKey));
					
					byte[] encodedKey = ByteCodec.encode(cipher.processBlock(sessionKey, 0, sessionKey.length));
					
					System.gc();
					//End Key Agree
					
					parameters.put("param", 1);
					
					System.out.println("before sending hexencoded cipher in rsa");
					
			        sentBytesCount = ErrorHolder.session.send(encodedKey, parameters);
			        
			        if(sentBytesCount == -1)
			        {
			        	System.out.println("hexencoded cipher sending failed");
			        }
			        else
			        {
			        	byte[] test ;
						
						// wait for the remote side to send data.
						try
						{
							test = ErrorHolder.session.receive();
						}
						catch(SessionException e)
						{
							e.printStackTrace();
							test = null;
						}			        	
			        	
			        	if ( test == null)
			        	{			        		
			        		System.out.println("Test is null in bcrsa");
			        	}
			        	else
			        	{
					        System.out.println("Before the return statement length is " +sessionKey.length);
				
							return sessionKey;
			        	}
			        }
				}					
			}
		}
		catch (CryptoException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		return null;
	}
}
