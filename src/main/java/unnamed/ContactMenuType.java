package unnamed;

/**
 * Sources for adding a number: contacts, call log, or a new number typed in.
 */
public enum ContactMenuType {
	C, CL, NN
}
