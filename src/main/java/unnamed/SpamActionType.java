package unnamed;

/**
 * Actions for a filtered number: add to white list, add to black list, or allow this time.
 */
public enum SpamActionType {
	ATW, ATB, STT
}
