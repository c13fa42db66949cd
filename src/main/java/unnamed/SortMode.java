/*
 * Sort orders for the app list: LOCK_STATE sorts with WhiteListComparator, and ALPHA sorts by
 * label.
 */
package unnamed;

public enum SortMode {
	
	
	LOCK_STATE,
	ALPHA
	;
	
}
