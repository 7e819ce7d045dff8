/*
 * Argument error for an unknown field index; Messages.format builds its message from the index.
 */
package De;

import text.Messages;

public final class p_2 extends k_2 {

    public p_2(int index) {
        super(Messages.format(index, "An unknown field for index "));
    }
}
