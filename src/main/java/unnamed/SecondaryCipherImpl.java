package unnamed;

public class SecondaryCipherImpl implements SecondaryCipher 
{
	@Override
	public byte[] encrypt(byte[] data, byte[] key)
	{

		byte[] encrypted = null;

		if(data != null)
		{
			byte[] encryptedBytes ;

			try
			{

				Padding padding = new Padding();

				KeyParams keyParams =  new KeyParams(key);

				CipherEngineB cipherEngine = new CipherEngineB();

				BufferedCipher bufferedCipher =  new PaddedBufferedCipher(cipherEngine, padding);

				bufferedCipher.init(true, keyParams);

				encryptedBytes = processCipher(data, bufferedCipher);

				if(encryptedBytes != null)
				{
					bufferedCipher.clear();

					encrypted = ByteCodec.encode(encryptedBytes);					
				}						
			}
			catch (Exception r)
			{				
				System.out.println("Exception " + r.toString());  
				ErrorHolder.errorMessage = r.toString();
				
			}	
		}

	

		return encrypted;

	}

	@Override
	public byte[] decrypt(byte[] hexEncodedData, byte[] key) 
	{
		byte[] output = null ;

		if(hexEncodedData!= null)
		{
			byte[] bufferOutput ;

			try
			{				

				Padding padding = new Padding();

				KeyParams keyParams =  new KeyParams(key);				

				CipherEngineB cipherEngine = new CipherEngineB();				
				BufferedCipher bufferedCipher =  new PaddedBufferedCipher(cipherEngine, padding);

				bufferedCipher.init(false, keyParams);

				byte[] decoded = ByteCodec.decode(hexEncodedData);

				bufferOutput = processCipher(decoded, bufferedCipher);

				if(bufferOutput != null)
				{
					bufferedCipher.clear();
					
					System.gc();

					output = bufferOutput;		
				}
			}
			catch(InvalidEncodingException in)
			{
				System.out.println("Exception " + in.toString());  
				ErrorHolder.errorMessage = in.toString().split("org.bouncycastle.util.encoders.")[1];
			}
			catch (Exception e) 
			{				
				System.out.println("Exception " + e.toString());  
				ErrorHolder.errorMessage = e.toString();
			}	
		}

		return output;
	}

	private byte[] processCipher(byte[] data,  BufferedCipher bufferedCipher)
	{	
		byte[] buffer = null;

		try
		{
			int outputSize =  bufferedCipher.outputSize(data.length);
			buffer = new byte[outputSize];
			int processedBytesOutput =  bufferedCipher.processBytes(data, 0, data.length, buffer, 0);
			int outputLength = processedBytesOutput + bufferedCipher.doFinal(buffer, processedBytesOutput);

			if(outputLength < buffer.length) 
			{
				byte[] truncatedOutput = new byte[outputLength];

				System.arraycopy(buffer, 0, truncatedOutput, 0, truncatedOutput.length);

				// the trimmed result is returned even if clearing fails
				buffer = truncatedOutput;

				bufferedCipher.clear();
				System.gc();
				
				return truncatedOutput;
			}
		}
		catch(Exception r)
		{

			System.out.println("Exception " + r.toString());  
			ErrorHolder.errorMessage = r.toString();
			
		}	

		return buffer;
	}
}
