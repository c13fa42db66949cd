/*
 * Encrypts with triple DES (DESede) under PKCS7 padding, handling each 8-byte block on its own,
 * and returns hex ciphertext; decrypt undoes the hex and the cipher to give raw bytes. Both go
 * through processCipher, and any error stores a message in ErrorHolder.errorMessage and leaves
 * null.
 */
package unnamed;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.DecoderException;
import org.bouncycastle.util.encoders.Hex;

public class TertiaryCipherImpl implements TertiaryCipher 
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
				PKCS7Padding padding = new PKCS7Padding();

				// DESede accepts 16- or 24-byte keys; with 16 bytes the first 8 serve again as the
				// third key. Other lengths throw at init, giving null.
				KeyParameter keyParams =  new KeyParameter(key);

				DESedeEngine cipherEngine = new DESedeEngine();
				BufferedBlockCipher bufferedCipher =  new PaddedBufferedBlockCipher(cipherEngine, padding);

				bufferedCipher.init(true, keyParams);

				// Blocks are 8 bytes: 7 plaintext bytes pad to 8 and encode to 16 hex bytes, while
				// 8 bytes pad to 16 with a full padding block.
				encryptedBytes = processCipher(data, bufferedCipher);

				if(encryptedBytes != null)
				{
					bufferedCipher.reset();

					encrypted = Hex.encode(encryptedBytes);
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
				PKCS7Padding padding = new PKCS7Padding();

				KeyParameter keyParams =  new KeyParameter(key);				

				DESedeEngine cipherEngine = new DESedeEngine();				
				BufferedBlockCipher bufferedCipher =  new PaddedBufferedBlockCipher(cipherEngine, padding);

				bufferedCipher.init(false, keyParams);

				// Expects the hex text from encrypt; a bad hex string goes to the DecoderException
				// catch.
				byte[] decoded = Hex.decode(hexEncodedData);

				// A failed padding check in doFinal, typical of a wrong key, makes processCipher
				// return null, so output stays null.
				bufferOutput = processCipher(decoded, bufferedCipher);

				if(bufferOutput != null)
				{
					bufferedCipher.reset();
					
					System.gc();

					output = bufferOutput;		
				}
			}
			catch(DecoderException in)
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

	private byte[] processCipher(byte[] data,  BufferedBlockCipher bufferedCipher)
	{	
		byte[] buffer = null;

		try
		{
			int outputSize =  bufferedCipher.getOutputSize(data.length);
			buffer = new byte[outputSize];
			int processedBytesOutput =  bufferedCipher.processBytes(data, 0, data.length, buffer, 0);
			// The total is the bytes from processBytes plus those from doFinal, which writes the
			// last block and, when decrypting, drops the padding.
			int outputLength = processedBytesOutput + bufferedCipher.doFinal(buffer, processedBytesOutput);

			if(outputLength < buffer.length) 
			{
				byte[] truncatedOutput = new byte[outputLength];

				System.arraycopy(buffer, 0, truncatedOutput, 0, truncatedOutput.length);

				// the trimmed result is returned even if clearing fails
				buffer = truncatedOutput;

				bufferedCipher.reset();
				System.gc();
				
				return truncatedOutput;
			}			

		}
		catch(Exception r)
		{
			buffer = null;

			System.out.println("Exception " + r.toString());  
			ErrorHolder.errorMessage = r.toString();
			
		}	

		return buffer;
	}
}
