/*
 * Mutable holder for two byte arrays. It stores and returns the array references as given, so the
 * caller and the holder share the same arrays.
 */
package unnamed;

public class BytePair {
	private byte[] firstBytes;
	private byte[] secondBytes;

	public byte[] getFirstBytes() {
		return firstBytes;
	}

	public void setFirstBytes(byte[] firstBytes) {
		this.firstBytes = firstBytes;
	}

	public byte[] getSecondBytes() {
		return secondBytes;
	}

	public void setSecondBytes(byte[] secondBytes) {
		this.secondBytes = secondBytes;
	}
}
