package unnamed;

/**
 * Security questions offered at setup; NONE is the "no question chosen" entry.
 */
public enum SecurityQuestionIndex {
	NONE, PET, SCHOOL, CITY
}
