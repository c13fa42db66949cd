/*
 * Supplies a fresh crypto object on every call: AES, DES and triple-DES ciphers, an RSA
 * session-key agreement and a server-side key exchange; no instance is cached or shared between
 * callers.
 */
package unnamed;

public class CryptoFactoryImpl implements TableProvider 
{
	@Override
	public PrimaryCipher getCategoryDao() 
	{
		return new PrimaryCipherImpl();
	}

	@Override
	public SecondaryCipher getItemDao()
	{
		return new SecondaryCipherImpl();
	}

	@Override
	public TertiaryCipher getOrderDao() {
		return new TertiaryCipherImpl();
	}

	@Override
	public KeyAgreement2 getUserDao() {
		return new RsaKeyAgreement();
	}

	@Override
	public KeyExchange2 getSettingDao() {
		return new ServerKeyExchange();
	}
}
