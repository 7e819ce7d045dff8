/*
 * Unchecked argument error, extended by p_2, built from a message alone or a message plus cause.
 */
package De;

public class k_2 extends IllegalArgumentException {

    public k_2(String message) {
        super(message);
    }

    public k_2(String message, Throwable cause) {
        super(message, cause);
    }
}
