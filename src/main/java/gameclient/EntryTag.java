/*
 * Maps each entry field to its tag number, one to six in declaration order; getOpCode returns it.
 */
package gameclient;

// The tags that come before each value of a sprite pack entry.
public enum EntryTag {
    ID(1), NAME(2), OFFSET_X(3), OFFSET_Y(4), DATA_LENGTH(5), DATA_BLOCK(6);

    private final int opCode;

    EntryTag(int opCode) {
        this.opCode = opCode;
    }

    public int getOpCode() {
        return opCode;
    }
}
