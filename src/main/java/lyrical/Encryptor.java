/*
 * Declares string encryption and decryption keyed by an alias, plus an init check.
 */
package lyrical;

/**
 * Generic encryption API.
 */
public interface Encryptor {
    boolean init();
    
    String encrypt(String alias, String value) throws Exception;
    
    String decrypt(String alias, String value) throws Exception;
}
