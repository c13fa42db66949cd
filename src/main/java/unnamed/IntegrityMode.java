/*
 * Single integrity option; DISABLED makes SecureChannel send payloads unencrypted.
 */
package unnamed;

public enum IntegrityMode {

	DISABLED
}
