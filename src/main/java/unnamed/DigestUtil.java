package unnamed;

public class DigestUtil 
{
	public byte[] digest(byte[] rawBytes)
	{
		byte[] hashedBytes = null;

		try
		{
			HashDigest digest = new HashDigest();

			hashedBytes = new byte[digest.getDigestSize()];

			int msgLength = ByteCodec.encode(rawBytes).length;
			digest.update(ByteCodec.encode(rawBytes), 0, msgLength);
			digest.doFinal(hashedBytes, 0);
			digest.reset();

			System.gc();		
		}
		catch (DecodeException ex)
		{
			System.out.println("Exception " + ex.toString());
			ErrorHolder.errorMessage = ex.toString().split("org.bouncycastle.util.encoders.")[1];
			hashedBytes = null;
		}
		catch (Exception e)
		{
			System.out.println("Exception : " + e.toString());
			ErrorHolder.errorMessage = e.toString();
			hashedBytes = null;
		}

		return hashedBytes;
	}

	public boolean verify(byte[] message, byte[] hashedMessage)
	{
		boolean verified = true;

		try
		{
			HashDigest digest = new HashDigest();
			
			byte[] result = new byte[digest.getDigestSize()];
			int msgLength = ByteCodec.encode(message).length;
			digest.update(ByteCodec.encode(message), 0, msgLength);
			digest.doFinal(result, 0);
			digest.reset();

			System.gc();

			String string = new String(result);

			if(string.equals(new String(hashedMessage)))
			{
				System.gc();

				verified =  true;
			}
			else
			{
				System.gc();

				verified =  false;
			}
		}
		catch (DecodeException ex)
		{
			System.out.println("Exception " + ex.toString());
			ErrorHolder.errorMessage = ex.toString().split("org.bouncycastle.util.encoders.")[1];

			verified = false;
		}
		catch (Exception e)
		{
			System.out.println("Exception :" + e.toString());
			ErrorHolder.errorMessage = e.toString();
	
			verified = false;
		}

		return verified;
	}
}
