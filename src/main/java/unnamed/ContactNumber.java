package unnamed;

/**
 * One phone number of a contact; ContactReader also hands in the contact id and phone type, which
 * nothing reads back.
 */
public class ContactNumber {

	private final String number;

	public ContactNumber(String contactId, String number, int phoneType) {
		this.number = number;
	}

	public String getNumber() {
		return number;
	}
}
